/*
 * Holds one product on time-limited sale: its id, title and image, and its sale price beside its
 * original price. All are kept as strings and are read-only.
 */
package com.li.mall.bean;

/**
 * Time-limited sale.
 */
public class LmLimitTime {
    private String id;
    private String title;
    private String image;
    private String price;
    private String originalPrice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
