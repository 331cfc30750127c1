package com.li.mall.bean;

/**
 * Choice of a filter condition.
 */
public class LmNode {
    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
