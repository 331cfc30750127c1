package com.li.mall.bean;

import java.util.List;

/**
 * Coupons offered on a product page.
 */
public class CouponBean {
    private String title;
    private List<CouponChildBean> list;

    public String getTitle() {
        return title;
    }

    public List<CouponChildBean> getList() {
        return list;
    }
}
