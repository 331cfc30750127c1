/*
 * Holds the contact, region text and region id, street address, default flag and delivery fees of
 * a destination. Setters exist only for the five fields marked @Expose. The class implements
 * Parcelable, so it can be written inside LmOrder and rebuilt through CREATOR.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Delivery address (or, for a self-pickup order, the shop).
 */
public class LmAddress implements Parcelable {
    private int id;
    @Expose
    private String consignee;
    @Expose
    private String phone;
    @Expose
    private String region;
    @Expose
    private int regionId;
    @Expose
    private String address;
    private String name;// shop name, for a self-pickup order
    private int usual;// 1 = default address
    private String expressFee;
    private String sfExpressFee;

    /**
     * Empty constructor for building a new address through the setters; the protected Parcel
     * constructor is the other way to make one.
     */
    public LmAddress() {
    }

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public int getUsual() {
        return usual;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public String getSfExpressFee() {
        return sfExpressFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ten fields in a fixed order. The Parcel constructor reads them back in the
        // same order, so adding, removing or moving a field here needs the same change there, or
        // every later field is read as the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.consignee);
        dest.writeString(this.phone);
        dest.writeString(this.region);
        dest.writeInt(this.regionId);
        dest.writeString(this.address);
        dest.writeString(this.name);
        dest.writeInt(this.usual);
        dest.writeString(this.expressFee);
        dest.writeString(this.sfExpressFee);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: int id, three strings, int
     * regionId, two strings, int usual, then the two fee strings.
     */
    protected LmAddress(Parcel in) {
        this.id = in.readInt();
        this.consignee = in.readString();
        this.phone = in.readString();
        this.region = in.readString();
        this.regionId = in.readInt();
        this.address = in.readString();
        this.name = in.readString();
        this.usual = in.readInt();
        this.expressFee = in.readString();
        this.sfExpressFee = in.readString();
    }

    /**
     * Android uses this to rebuild addresses from a Parcel, for example from an Intent extra,
     * through the protected constructor.
     */
    public static final Parcelable.Creator<LmAddress> CREATOR = new Parcelable.Creator<LmAddress>() {
        @Override
        public LmAddress createFromParcel(Parcel source) {
            return new LmAddress(source);
        }

        @Override
        public LmAddress[] newArray(int size) {
            return new LmAddress[size];
        }
    };
}
