package com.li.mall.event;

/**
 * Marker event with no fields: an order changed, so order lists reload.
 */
public class OrderRefreshEvent {
}
