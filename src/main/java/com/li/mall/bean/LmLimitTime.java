package com.li.mall.bean;

/**
 * Time-limited sale.
 */
public class LmLimitTime {
}
