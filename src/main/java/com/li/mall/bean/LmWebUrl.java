package com.li.mall.bean;

/**
 * Web page address.
 */
public class LmWebUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
