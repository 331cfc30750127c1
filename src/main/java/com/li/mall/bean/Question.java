/*
 * Holds the reward question page's image, read only.
 */
package com.li.mall.bean;

/**
 * Reward question page.
 */
public class Question {
    private String image;

    public String getImage() {
        return image;
    }
}
