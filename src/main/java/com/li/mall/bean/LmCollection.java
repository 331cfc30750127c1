package com.li.mall.bean;

/**
 * Followed product.
 */
public class LmCollection {
}
