/*
 * Holds five description strings that Gson reads from JSON: four are bound by @SerializedName to
 * snake_case keys ending in _desc, and desc is bound to the key that matches its own name. No
 * field carries @Expose, so a Gson built to include only exposed fields would skip every one of
 * them.
 */
package com.li.mall.bean;

import com.google.gson.annotations.SerializedName;

public class LmMoneyOff {
	@SerializedName("yinlian_desc")
	private String yinlianDesc;
	@SerializedName("applepay_desc")
	private String applepayDesc;
	@SerializedName("huaweipay_desc")
	private String huaweipayDesc;
	@SerializedName("xiaomipay_desc")
	private String xiaomipayDesc;
	private String desc;
	
	public String getYinlianDesc() {
		return yinlianDesc;
	}
	public void setYinlianDesc(String yinlianDesc) {
		this.yinlianDesc = yinlianDesc;
	}
	public String getApplepayDesc() {
		return applepayDesc;
	}
	public void setApplepayDesc(String applepayDesc) {
		this.applepayDesc = applepayDesc;
	}
	public String getHuaweipayDesc() {
		return huaweipayDesc;
	}
	public void setHuaweipayDesc(String huaweipayDesc) {
		this.huaweipayDesc = huaweipayDesc;
	}
	public String getXiaomipayDesc() {
		return xiaomipayDesc;
	}
	public void setXiaomipayDesc(String xiaomipayDesc) {
		this.xiaomipayDesc = xiaomipayDesc;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
