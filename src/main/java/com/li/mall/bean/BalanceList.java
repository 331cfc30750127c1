package com.li.mall.bean;

/**
 * One entry of the reward list.
 */
public class BalanceList {
}
