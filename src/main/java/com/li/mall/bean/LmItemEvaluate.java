/*
 * Holds one product evaluation: its author as an LmCreater, the comment text, a long creation time
 * and an int score, all read-only.
 */
package com.li.mall.bean;

/**
 * Evaluation of a product.
 */
public class LmItemEvaluate {
    private LmCreater user;
    private String comment;
    private long createTime;
    private int score;

    public LmCreater getUser() {
        return user;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }
}
