// Stand-in for the Qiyu customer-service SDK (served by no registry): the product a chat is about.
package com.qiyukf.unicorn.api;

public class ProductDetail {

    private String title;
    private String picture;
    private String desc;
    private String note;
    private String url;
    private int show;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public ProductDetail create() {
            return detail;
        }
    }
}
