package com.li.mall.bean;

/**
 * Help entry.
 */
public class LmHelp {
}
