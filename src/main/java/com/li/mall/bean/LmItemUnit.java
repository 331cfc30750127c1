/*
 * Carries one unit definition (id, name, description, type) together with its list of LmUnit
 * entries. Gson fills it from JSON, and it moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores no field names.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LmItemUnit implements Parcelable {
	@Expose(serialize = false)
	@SerializedName("id")
	private int id;
	@Expose(serialize = false)
	@SerializedName("unitDefName")
	private String unitDefName;
	@Expose(serialize = false)
	@SerializedName("unitDefDesc")
	private String unitDefDesc;
	@Expose(serialize = false)
	@SerializedName("type")
	private int type;
	@Expose(serialize = false)
	@SerializedName("units")
	private ArrayList<LmUnit> units;
	
	public ArrayList<LmUnit> getUnits() {
		return units;
	}
	public void setUnits(ArrayList<LmUnit> units) {
		this.units = units;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUnitDefName(String unitDefName) {
		this.unitDefName = unitDefName;
	}
	public void setUnitDefDesc(String unitDefDesc) {
		this.unitDefDesc = unitDefDesc;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getId() {
		return id;
	}
	public String getUnitDefName() {
		return unitDefName;
	}
	public String getUnitDefDesc() {
		return unitDefDesc;
	}
	public int getType() {
		return type;
	}

	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.unitDefName);
		dest.writeString(this.unitDefDesc);
		dest.writeInt(this.type);
		// writeList writes each LmUnit through writeValue, so every element must be a type Parcel
		// can write, such as a Parcelable. A null list is written as a length of -1.
		dest.writeList(this.units);
	}
	
	public LmItemUnit() {
	}
	
	protected LmItemUnit(Parcel in) {
		this.id = in.readInt();
		this.unitDefName = in.readString();
		this.unitDefDesc = in.readString();
		this.type = in.readInt();
		// readArrayList rebuilds the elements with the LmUnit class loader and returns null when
		// the stored length is -1, so a null units list is still null after the round trip.
		this.units = in.readArrayList(LmUnit.class.getClassLoader());
	}
	
	/**
	 * Android looks up this public static CREATOR by name to rebuild instances from a Parcel;
	 * newArray only allocates an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<LmItemUnit> CREATOR = new Parcelable.Creator<LmItemUnit>() {
		public LmItemUnit createFromParcel(Parcel source) {
			return new LmItemUnit(source);
		}
		
		public LmItemUnit[] newArray(int size) {
			return new LmItemUnit[size];
		}
	};
}
