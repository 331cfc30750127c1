package com.li.mall.bean;

/**
 * Banner.
 */
public class LmBanner {
}
