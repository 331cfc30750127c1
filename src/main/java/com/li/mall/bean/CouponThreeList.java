/*
 * Holds one coupon of the coupon centre, with its category name, prices and validity times kept as
 * strings.
 */
package com.li.mall.bean;

/**
 * Coupon in the coupon centre.
 */
public class CouponThreeList {
    private String id;
    private String categoryName;
    private String desc;
    private String discountPrice;
    private String startTime;
    private String expireTime;
    private String isReceive;// "1" = received

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIsReceive() {
        return isReceive;
    }

    /**
     * The received flag here is a string, unlike the int flag of CouponChildBean, so it is
     * compared as text, for example against "1".
     */
    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }
}
