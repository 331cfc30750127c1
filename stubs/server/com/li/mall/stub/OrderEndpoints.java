package com.li.mall.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shop backend's endpoints for the cart, settlement and payment, orders, reviews, returns, coupons, invoices, addresses (jobs J09-J16), on {@link ShopBackend}'s
 * dispatch and users. State in memory.
 */
public class OrderEndpoints {

    private final ShopBackend shop;

    OrderEndpoints(ShopBackend shop) {
        this.shop = shop;
    }
}
