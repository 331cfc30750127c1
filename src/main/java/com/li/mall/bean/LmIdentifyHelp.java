/*
 * Holds only the image url of the identify help page.
 */
package com.li.mall.bean;

/**
 * Identify help page.
 */
public class LmIdentifyHelp {
    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }
}
