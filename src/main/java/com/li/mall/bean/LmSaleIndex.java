/*
 * Sale index model that holds a list of LmBanner entries, with a getter and setter.
 */
package com.li.mall.bean;

import java.util.ArrayList;

public class LmSaleIndex {
	private ArrayList<LmBanner> banners;

	public ArrayList<LmBanner> getBanners() {
		return banners;
	}

	public void setBanners(ArrayList<LmBanner> banners) {
		this.banners = banners;
	}

}
