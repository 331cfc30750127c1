/*
 * Describes a link target shared by LmBanner, LmNav and LmFootBall: the related id, url, image,
 * title, description and share url, all strings with setters.
 */
package com.li.mall.bean;

import java.io.Serializable;

/**
 * Target of a banner, nav or web link: what to open and how to share it.
 */
public class LmBannerDetail implements Serializable {
    /**
     * The class is Serializable and holds only String fields, so every field survives Java
     * serialization. A non-serializable field added here would make writing it fail.
     */
    private String relationId;
    private String url;
    private String image;
    private String title;
    private String desc;
    private String shareurl;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
