package com.li.mall.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shop backend's endpoints for the sign-in, the account pages, settings, feedback, help, collection, rewards, publications (jobs J17-J26), on {@link ShopBackend}'s
 * dispatch and users. State in memory.
 */
public class AccountEndpoints {

    private final ShopBackend shop;

    AccountEndpoints(ShopBackend shop) {
        this.shop = shop;
    }
}
