/*
 * Read-only holder of one reward list entry: its title, creation time and amount, all kept as
 * strings.
 */
package com.li.mall.bean;

/**
 * One entry of the reward list.
 */
public class BalanceList {
    private String title;
    private String createTime;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }
}
