/*
 * Filter group of a product list: a title, a choice mode and the nodes it offers, all read only.
 */
package com.li.mall.bean;

import java.util.ArrayList;

/**
 * Filter condition of a product list.
 */
public class LmScreen {
    private String categoryName;
    private String type;// "1" = single choice
    /**
     * Never initialised here, so it is null until filled in.
     */
    private ArrayList<LmNode> node;

    public String getCategoryName() {
        return categoryName;
    }

    public String getType() {
        return type;
    }

    public ArrayList<LmNode> getNode() {
        return node;
    }
}
