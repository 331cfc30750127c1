/*
 * Holds one banner: its int type and type id, its image, and the LmBannerDetail that says what it
 * opens.
 */
package com.li.mall.bean;

/**
 * Banner.
 */
public class LmBanner {
    private int type;
    private int typeId;
    private String image;
    private LmBannerDetail detail;

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getImage() {
        return image;
    }

    public LmBannerDetail getDetail() {
        return detail;
    }
}
