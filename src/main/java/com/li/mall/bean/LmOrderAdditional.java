/*
 * Gathers the data that comes with an order from JSON: the coupons, the id of the default coupon,
 * the products, the premiums grouped per item, and two text-plus-number pairs, fullCat with
 * fullCatAmount and levelscale with levelscaleNum. Every field is marked @Expose(serialize =
 * false), so an expose-aware Gson reads these fields but never writes them. Unlike the LmPremiums
 * elements it holds, this class is not Parcelable.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LmOrderAdditional {
	@Expose(serialize = false)
	@SerializedName("coupons")
	private List<LmMyCouPon> coupons;
	@Expose(serialize = false)
	@SerializedName("defaultcouponid")
	private String defaultcouponid;
	@Expose(serialize = false)
	@SerializedName("items")
	private List<LmProduct> items;
	@Expose(serialize = false)
	@SerializedName("premiums")
	private List<LmPremiums> premiums;
	@Expose(serialize = false)
	@SerializedName("fullCat")
	private String fullCat;
	/**
	 * Java doubles default to 0.0, so a missing fullCatAmount or levelscaleNum key reads as zero
	 * rather than as absent. A missing list key leaves that list null.
	 */
	@Expose(serialize = false)
	@SerializedName("fullCatAmount")
	private double fullCatAmount;
	@Expose(serialize = false)
	@SerializedName("levelscale")
	private String levelscale;
	@Expose(serialize = false)
	@SerializedName("levelscaleNum")
	private double levelscaleNum;
	
	public double getLevelscaleNum() {
		return levelscaleNum;
	}
	public void setLevelscaleNum(double levelscaleNum) {
		this.levelscaleNum = levelscaleNum;
	}
	public String getFullCat() {
		return fullCat;
	}
	public void setFullCat(String fullCat) {
		this.fullCat = fullCat;
	}
	public double getFullCatAmount() {
		return fullCatAmount;
	}
	public void setFullCatAmount(double fullCatAmount) {
		this.fullCatAmount = fullCatAmount;
	}
	public List<LmMyCouPon> getCoupons() {
		return coupons;
	}
	public void setCoupons(List<LmMyCouPon> coupons) {
		this.coupons = coupons;
	}
	public String getDefaultcouponid() {
		return defaultcouponid;
	}
	public void setDefaultcouponid(String defaultcouponid) {
		this.defaultcouponid = defaultcouponid;
	}
	public String getLevelscale() {
		return levelscale;
	}
	public void setLevelscale(String levelscale) {
		this.levelscale = levelscale;
	}
	public List<LmProduct> getItems() {
		return items;
	}
	public void setItems(List<LmProduct> items) {
		this.items = items;
	}
	public List<LmPremiums> getPremiums() {
		return premiums;
	}
	public void setPremiums(List<LmPremiums> premiums) {
		this.premiums = premiums;
	}
}
