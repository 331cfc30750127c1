/*
 * Holds an order's delivery tracking: the express id and name, and the list of LmExpressTime
 * steps, all read-only.
 */
package com.li.mall.bean;

import java.util.ArrayList;

/**
 * Delivery tracking of an order.
 */
public class LmOrderTrack {
    private String expressid;
    private String expressname;
    private ArrayList<LmExpressTime> expresstime;

    public String getExpressid() {
        return expressid;
    }

    public String getExpressname() {
        return expressname;
    }

    public ArrayList<LmExpressTime> getExpresstime() {
        return expresstime;
    }
}
