/*
 * Read-only holder of one colour filter's id and name, both strings.
 */
package com.li.mall.bean;

/**
 * Colour filter.
 */
public class LmColor {
    private String colorId;
    private String colorName;

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }
}
