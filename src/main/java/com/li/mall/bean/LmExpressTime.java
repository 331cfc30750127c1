/*
 * Holds one tracking step: its time and its text, both strings, read-only.
 */
package com.li.mall.bean;

/**
 * One tracking step.
 */
public class LmExpressTime {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
