package com.li.mall.bean;

import java.util.List;

/**
 * Red packet of coupons given at login.
 */
public class LmRedPacket {
    private String title;
    private List<CouponChildBean> coupon;

    public String getTitle() {
        return title;
    }

    public List<CouponChildBean> getCoupon() {
        return coupon;
    }
}
