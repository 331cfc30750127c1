/*
 * Holds the coupon list together with a share link and a background image, as a plain holder with
 * accessors and a toString. There is no logic beyond that.
 */
package com.li.mall.bean;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class CouponList {
    private ArrayList<CouponTwoList> coupon;//	真实优惠劵
    /**
     * The field is capitalised, so the setter can assign it without "this" because its parameter
     * differs in case.
     */
    private String ShareUrl;//	分享链接
    private String image;//	背景图片

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<CouponTwoList> getCoupon() {
        return coupon;
    }

    public void setCoupon(ArrayList<CouponTwoList> coupon) {
        this.coupon = coupon;
    }

    @Override
    public String toString() {
        return "CouponList{" +
                "coupon=" + coupon +
                ", ShareUrl='" + ShareUrl + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
