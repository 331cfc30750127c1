/*
 * Wraps one article; EssayFragment receives it as a sticky event and refreshes that article's
 * visible row counts.
 */
package com.li.mall.event;

import com.li.mall.bean.LmArticle;

public class ArticleEvent {
    private LmArticle article;

    public LmArticle getArticle() {
        return article;
    }

    public void setArticle(LmArticle article) {
        this.article = article;
    }
}
