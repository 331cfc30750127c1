/*
 * Groups the LmPremium entries that belong to one item id. Gson reads them from JSON through
 * deserialize-only mappings, and the object passes between components as a Parcelable.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LmPremiums implements Parcelable{
	
	@Expose(serialize = false)
	@SerializedName("itemid")
	private int itemid;
	@Expose(serialize = false)
	@SerializedName("premium")
	private List<LmPremium> premium;
	
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public List<LmPremium> getPremium() {
		return premium;
	}
	public void setPremium(List<LmPremium> premium) {
		this.premium = premium;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.itemid);
		// writeList writes each LmPremium with writeValue, so every element must be a type Parcel
		// can write, such as a Parcelable.
		dest.writeList(this.premium);
	}
	
	public LmPremiums() {
	}
	
	protected LmPremiums(Parcel in) {
		this.itemid = in.readInt();
		// The list is created before readList fills it, so premium is never null after
		// unparceling, even when a null list was written.
		this.premium = new ArrayList<LmPremium>();
		in.readList(this.premium, LmPremium.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<LmPremiums> CREATOR = new Parcelable.Creator<LmPremiums>() {
		public LmPremiums createFromParcel(Parcel source) {
			return new LmPremiums(source);
		}
		
		public LmPremiums[] newArray(int size) {
			return new LmPremiums[size];
		}
	};
}
