package com.li.mall.bean;

/**
 * Number of usable coupons.
 */
public class LmCouponCount {
    private int cnt;

    public int getCnt() {
        return cnt;
    }
}
