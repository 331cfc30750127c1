package com.li.mall.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shop backend's endpoints for the football notes, identify requests, articles, messages, push, updates, offers (jobs J27-J36), on {@link ShopBackend}'s
 * dispatch and users. State in memory.
 */
public class CommunityEndpoints {

    private final ShopBackend shop;

    CommunityEndpoints(ShopBackend shop) {
        this.shop = shop;
    }
}
