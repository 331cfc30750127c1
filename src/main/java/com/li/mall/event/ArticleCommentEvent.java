/*
 * Holds one mutable comment count as an int, which defaults to zero.
 */
package com.li.mall.event;

public class ArticleCommentEvent {
    private int commentNum;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
