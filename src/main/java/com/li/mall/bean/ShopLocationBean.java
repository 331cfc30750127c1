/*
 * Carries two coordinate pairs (lat/lng and user_lat/user_lng) and four strings between Android
 * components. The fields are public and have no Gson annotations. Its only constructor reads from
 * a Parcel, so code outside this package and its subclasses gets instances through CREATOR.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopLocationBean implements Parcelable {
    public double lat;
    public double lng;
    public String id;
    public String name;
    public String specific;
    public String address;

    public double user_lat;

    public double user_lng;

    protected ShopLocationBean(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        id = in.readString();
        name = in.readString();
        specific = in.readString();
        address = in.readString();
        user_lat = in.readDouble();
        user_lng = in.readDouble();
    }

    public static final Creator<ShopLocationBean> CREATOR = new Creator<ShopLocationBean>() {
        @Override
        public ShopLocationBean createFromParcel(Parcel in) {
            return new ShopLocationBean(in);
        }

        @Override
        public ShopLocationBean[] newArray(int size) {
            return new ShopLocationBean[size];
        }
    };

    /**
     * Writes lat and lng, then the four strings, then user_lat and user_lng. The Parcel
     * constructor reads in this same sequence, and a null string comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(lat);
        parcel.writeDouble(lng);
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(specific);
        parcel.writeString(address);
        parcel.writeDouble(user_lat);
        parcel.writeDouble(user_lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
