package com.li.mall.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shop backend's endpoints for the home page, categories, search, products and their comments, collections (jobs J02-J08), on {@link ShopBackend}'s
 * dispatch and users. State in memory.
 */
public class CatalogEndpoints {

    private final ShopBackend shop;

    CatalogEndpoints(ShopBackend shop) {
        this.shop = shop;
    }

    /** The products on sale, by id (the fields of the app's LmProduct). */
    final Map<String, Map<String, Object>> products = new LinkedHashMap<>();

    /** A product on sale, or null. */
    public Map<String, Object> product(String id) {
        return products.get(id);
    }
}
