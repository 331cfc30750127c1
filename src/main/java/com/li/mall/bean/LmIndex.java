/*
 * Groups two lists of content, columns of LmColumn and banners of LmBanner. There are no Gson
 * annotations and no Parcelable support, and both lists stay null until they are set.
 */
package com.li.mall.bean;

import java.util.ArrayList;

public class LmIndex {
    private ArrayList<LmColumn> columns;
    private ArrayList<LmBanner> banners;

    public ArrayList<LmColumn> getColumns() {
        return columns;
    }

    public void setColumns(ArrayList<LmColumn> columns) {
        this.columns = columns;
    }

    public ArrayList<LmBanner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<LmBanner> banners) {
        this.banners = banners;
    }
}
