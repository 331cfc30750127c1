/*
 * Holds one logistics entry's location, the only field here with both a getter and a setter.
 */
package com.li.mall.bean;

/**
 * Logistics entry.
 */
public class LmLogistics {
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
