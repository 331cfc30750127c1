/*
 * Holds one search keyword, read only through its getter.
 */
package com.li.mall.bean;

/**
 * Search keyword.
 */
public class LmSearchItem {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
