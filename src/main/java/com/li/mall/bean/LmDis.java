/*
 * Read-only holder of one style filter's id and name, both strings.
 */
package com.li.mall.bean;

/**
 * Style filter.
 */
public class LmDis {
    private String diId;
    private String diName;

    public String getDiId() {
        return diId;
    }

    public String getDiName() {
        return diName;
    }
}
