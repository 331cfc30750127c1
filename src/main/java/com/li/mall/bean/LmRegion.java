package com.li.mall.bean;

/**
 * Province, city or district of the region picker.
 */
public class LmRegion {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
