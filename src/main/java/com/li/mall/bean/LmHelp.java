/*
 * Read-only holder of one help entry's id and name, both strings.
 */
package com.li.mall.bean;

/**
 * Help entry.
 */
public class LmHelp {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
