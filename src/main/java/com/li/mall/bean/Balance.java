/*
 * Read-only holder of a reward account name with its balance and frozen balance, each kept as a
 * string.
 */
package com.li.mall.bean;

/**
 * Reward (bounty) balance.
 */
public class Balance {
    private String account;
    private String frozenBalance;
    private String balance;

    public String getAccount() {
        return account;
    }

    public String getFrozenBalance() {
        return frozenBalance;
    }

    public String getBalance() {
        return balance;
    }
}
