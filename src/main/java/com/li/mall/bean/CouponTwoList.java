package com.li.mall.bean;

import java.util.ArrayList;

/**
 * Coupons of one category in the coupon centre.
 */
public class CouponTwoList {
    private String categoryName;
    private ArrayList<CouponThreeList> coupon;

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<CouponThreeList> getCoupon() {
        return coupon;
    }
}
