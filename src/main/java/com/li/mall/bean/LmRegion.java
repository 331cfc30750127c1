package com.li.mall.bean;

/**
 * Province, city or district of the region picker.
 */
public class LmRegion {
}
