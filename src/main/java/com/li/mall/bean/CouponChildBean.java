/*
 * Holds one coupon that can be received. Its prices, rule and validity times are strings, and its
 * received flag is an int.
 */
package com.li.mall.bean;

/**
 * Coupon that can be received (product page, red packet).
 */
public class CouponChildBean {
    private String id;
    private String name;
    private String desc;
    private String discountPrice;
    private String rule;// 满减金额
    private String startTime;
    private String expireTime;
    private int isReceive;// 0 = not received

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getRule() {
        return rule;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getIsReceive() {
        return isReceive;
    }

    /**
     * The only setter here, so the received flag is the one field a caller can change once the
     * object exists.
     */
    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }
}
