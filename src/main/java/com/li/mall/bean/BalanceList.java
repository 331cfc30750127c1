package com.li.mall.bean;

/**
 * One entry of the reward list.
 */
public class BalanceList {
    private String title;
    private String amount;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
