package com.li.mall.bean;

/**
 * One of the user's comments, with the post it was made on.
 */
public class MyCommentList extends CommentList {
    private String articleId;
    private String articleName;
    private int type;// 1 article, 2 football note, 4 identify
    private String typeName;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleName() {
        return articleName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
