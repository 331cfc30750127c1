/*
 * Shopping cart line model that Gson reads from JSON and that moves between Android components as
 * a Parcelable. Only id, userId, itemId and quantity are exposed for serialization, so an
 * expose-only Gson sends just those four. item, units, the unit detail, its key, thumbnail and
 * checked are read only. Parcelling writes all ten fields and nests the LmProduct, the LmUnit list
 * and the LmUnitDetail as parcelables.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LmShoppingCart implements Parcelable {
	// 标识
	@Expose(serialize = true)
	@SerializedName("id")
	private int id;

	// 用户标识
	@Expose(serialize = true)
	@SerializedName("userId")
	private int userId;

	// 商品标识
	@Expose(serialize = true)
	@SerializedName("itemId")
	private int itemId;

	// 数量
	@Expose(serialize = true)
	@SerializedName("quantity")
	private int quantity;

	// 商品
	@Expose(serialize = false)
	@SerializedName("item")
	private LmProduct item;

	@Expose(serialize = false)
	@SerializedName("units")
	private ArrayList<LmUnit> units;

	@Expose(serialize = false)
	@SerializedName("itemUnitDetail")
	private LmUnitDetail itemUnitDetail;

	@Expose(serialize = false)
	@SerializedName("itemUnitDetailKey")
	private String itemUnitDetailKey;
	
	@Expose(serialize = false)
	@SerializedName("thumbnail")
	private String thumbnail;
	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getItemUnitDetailKey() {
		return itemUnitDetailKey;
	}

	public void setItemUnitDetailKey(String itemUnitDetailKey) {
		this.itemUnitDetailKey = itemUnitDetailKey;
	}

	public LmUnitDetail getItemUnitDetail() {
		return itemUnitDetail;
	}

	public void setItemUnitDetail(LmUnitDetail itemUnitDetail) {
		this.itemUnitDetail = itemUnitDetail;
	}

	/**
	 * 商品规格
	 * 
	 * @return
	 */
	public ArrayList<LmUnit> getUnits() {
		return units;
	}

	public void setUnits(ArrayList<LmUnit> units) {
		this.units = units;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public LmProduct getItem() {
		return item;
	}

	public void setItem(LmProduct item) {
		this.item = item;
	}

	@Expose(serialize = false)
	@SerializedName("checked")
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.userId);
		dest.writeInt(this.itemId);
		dest.writeInt(this.quantity);
		// The nested LmProduct goes through its own writeToParcel, so only the fields that class
		// parcels survive. A null item is written as a null marker and read back as null.
		dest.writeParcelable(this.item, 0);
		// writeTypedList writes each LmUnit without its class name, so the reader must rebuild
		// them with LmUnit.CREATOR through createTypedArrayList.
		dest.writeTypedList(units);
		dest.writeParcelable(this.itemUnitDetail, 0);
		dest.writeString(this.itemUnitDetailKey);
		dest.writeString(this.thumbnail);
		// checked is stored as one byte, 1 for true and 0 for false. The constructor treats any
		// nonzero byte as true.
		dest.writeByte(checked?(byte) 1:(byte) 0);
	}

	public LmShoppingCart() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes. Changing one side without the other
	 * misaligns every later field.
	 */
	protected LmShoppingCart(Parcel in) {
		this.id = in.readInt();
		this.userId = in.readInt();
		this.itemId = in.readInt();
		this.quantity = in.readInt();
		this.item = in.readParcelable(LmProduct.class.getClassLoader());
		units = in.createTypedArrayList(LmUnit.CREATOR);
		this.itemUnitDetail = in.readParcelable(LmUnitDetail.class.getClassLoader());
		this.itemUnitDetailKey = in.readString();
		this.thumbnail=in.readString();
		this.checked=in.readByte()!=0;
	}

	/**
	 * Android uses createFromParcel to rebuild a cart line and newArray to allocate arrays of cart
	 * lines.
	 */
	public static final Creator<LmShoppingCart> CREATOR = new Creator<LmShoppingCart>() {
		@Override
		public LmShoppingCart createFromParcel(Parcel source) {
			return new LmShoppingCart(source);
		}

		@Override
		public LmShoppingCart[] newArray(int size) {
			return new LmShoppingCart[size];
		}
	};
}
