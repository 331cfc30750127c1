/*
 * Holds one help question's title and its answer content, both strings, read-only.
 */
package com.li.mall.bean;

/**
 * Help question and answer.
 */
public class LmHelpContent {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
