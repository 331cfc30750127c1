/*
 * Plain holder for one product's review: item id, order id, score and text, each set through its
 * setter. Only score and comment can be read back in this class.
 */
package com.li.mall.activity;

/**
 * Evaluation of one ordered product, sent with the order comment.
 */
public class LmProductComment {
    private int itemId;
    private int orderId;
    /**
     * Stored exactly as given; no range is checked here.
     */
    private int score;
    private String comment;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
