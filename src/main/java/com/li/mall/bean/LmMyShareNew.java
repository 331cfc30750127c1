package com.li.mall.bean;

/**
 * Count of my publications.
 */
public class LmMyShareNew {
}
