/*
 * Describes one refund on an order item as read from JSON: which item, how many units, the reason
 * as both an id and text, the fee, and the creation and update times as longs. The fields from id
 * through updateTime are mapped by @SerializedName and marked deserialize-only through @Expose;
 * the last three fields are plain.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmOrderItemRefund {
	@Expose(serialize = false)
	@SerializedName("id")
	private int id;
	@Expose(serialize = false)
	@SerializedName("orderItemId")
	private int orderItemId;
	@Expose(serialize = false)
	@SerializedName("quantity")
	private int quantity;
	@Expose(serialize = false)
	@SerializedName("refundReasonId")
	private int refundReasonId;
	@Expose(serialize = false)
	@SerializedName("reason")
	private String reason;
	@Expose(serialize = false)
	@SerializedName("refundFee")
	private double refundFee;
	/**
	 * createTime and updateTime hold the long values exactly as they arrive, and no unit or
	 * conversion is applied here.
	 */
	@Expose(serialize = false)
	@SerializedName("createTime")
	private long createTime;
	@Expose(serialize = false)
	@SerializedName("updateTime")
	private long updateTime;
	private String refundOrderNo;
	private int status;
	private String refundType;
	public void setId(int id) {
		this.id = id;
	}
	public void setOrderItemId(int orderItemId) {
		this.orderItemId = orderItemId;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setRefundReasonId(int refundReasonId) {
		this.refundReasonId = refundReasonId;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setRefundFee(double refundFee) {
		this.refundFee = refundFee;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public int getId() {
		return id;
	}
	public int getOrderItemId() {
		return orderItemId;
	}
	public int getQuantity() {
		return quantity;
	}
	public int getRefundReasonId() {
		return refundReasonId;
	}
	public String getReason() {
		return reason;
	}
	public double getRefundFee() {
		return refundFee;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	
	public String getRefundOrderNo() {
		return refundOrderNo;
	}
	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getRefundType() {
		return refundType;
	}
	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}
}
