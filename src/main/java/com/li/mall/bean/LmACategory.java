package com.li.mall.bean;

/**
 * Article category.
 */
public class LmACategory {
}
