/*
 * Return info model read by Gson. It holds a list of LmDeliverycompany entries and a delivery
 * message string. Both fields are @Expose(serialize = false), so an expose-only Gson reads them
 * but never serializes them.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LmReturnInfo {
	@Expose(serialize = false)
	@SerializedName("deliverycompany")
	private List<LmDeliverycompany> deliverycompany;

	@Expose(serialize = false)
	@SerializedName("deliverymessage")
	private String deliverymessage;

	public List<LmDeliverycompany> getDeliverycompany() {
		return deliverycompany;
	}

	public void setDeliverycompany(List<LmDeliverycompany> deliverycompany) {
		this.deliverycompany = deliverycompany;
	}

	public String getDeliverymessage() {
		return deliverymessage;
	}

	public void setDeliverymessage(String deliverymessage) {
		this.deliverymessage = deliverymessage;
	}

	

}
