/*
 * Mutable entry of a choice list: id and name identify and label it, other carries an extra
 * string, and select marks whether this entry is the chosen one.
 */
package com.li.mall.bean;

/**
 * Entry of a single-choice list (delivery way, gift, delivery company).
 */
public class LmSelectItem {
    private String id;
    private String name;
    private String other;
    /**
     * Defaults to false, so a new entry starts unchosen.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
