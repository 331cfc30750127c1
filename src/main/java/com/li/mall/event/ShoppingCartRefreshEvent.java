package com.li.mall.event;

/**
 * 购物车刷新事件
 */

public class ShoppingCartRefreshEvent {
}
