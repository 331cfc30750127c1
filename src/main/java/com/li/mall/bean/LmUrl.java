package com.li.mall.bean;

/**
 * Badge info.
 */
public class LmUrl {
}
