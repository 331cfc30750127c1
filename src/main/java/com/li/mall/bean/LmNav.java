/*
 * Holds one home page navigation entry: its int type and type id, a title and an image, and the
 * LmBannerDetail telling what it opens.
 */
package com.li.mall.bean;

/**
 * Home page navigation entry.
 */
public class LmNav {
    private int type;
    private int typeId;
    private String title;
    private String image;
    private LmBannerDetail detail;

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public LmBannerDetail getDetail() {
        return detail;
    }
}
