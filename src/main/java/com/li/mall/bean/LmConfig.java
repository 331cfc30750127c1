package com.li.mall.bean;

/**
 * Column configuration.
 */
public class LmConfig {
}
