/*
 * Holds one home page football entry: its int type and type id, a title and a label, and the
 * LmBannerDetail telling what it opens.
 */
package com.li.mall.bean;

/**
 * Home page football entry.
 */
public class LmFootBall {
    private int type;
    private int typeId;
    private String title;
    private String label;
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

    public String getLabel() {
        return label;
    }

    public LmBannerDetail getDetail() {
        return detail;
    }
}
