/*
 * Maps a product category from JSON through Gson: its id, name, parent id, image and banner URLs,
 * and a list of child categories of the same type, which lets a category tree nest to any depth.
 * Every field is marked serialize = false. The class has only accessors.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LmCategory {

    /**
     * id
     * categoryName
     * parentId
     * imageUrl
     * bannerUrl
     */

    @Expose(serialize = false)
    @SerializedName("id")
    private int id;
    @Expose(serialize = false)
    @SerializedName("categoryName")
    private String categoryName;
    /**
     * This is a plain int, so a category whose JSON has no parentId reads as 0.
     */
    @Expose(serialize = false)
    @SerializedName("parentId")
    private int parentId;
    @Expose(serialize = false)
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose(serialize = false)
    @SerializedName("bannerUrl")
    private String bannerUrl;
    /**
     * Children use the same type, so nesting can go to any depth. Gson leaves the list null when
     * the key is absent, and callers get that null from getChildren.
     */
    @Expose(serialize = false)
    @SerializedName("children")
    private ArrayList<LmCategory> children;

    /**
     * This returns the stored list itself, so changes made through it affect this category.
     */
    public ArrayList<LmCategory> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<LmCategory> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getParentId() {
        return parentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
