package com.li.mall.bean;

/**
 * Article comment.
 */
public class LmArticleComment {
}
