package com.li.mall.bean;

/**
 * Activity event.
 */
public class LmActivityShare {
}
