/*
 * Holds one unit record that Gson fills from JSON and that moves between Android components as a
 * Parcel. Gson sets the ten fields through their serialized names. Because each is marked
 * serialize = false, a Gson that honors @Expose leaves every one of them out of the JSON it
 * writes. CREATOR rebuilds copies through the Parcel constructor, which must read the fields in
 * the exact order writeToParcel writes them.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmUnit implements Parcelable {
    @Expose(serialize = false)
    @SerializedName("id")
    private int id;

    @Expose(serialize = false)
    @SerializedName("shoppingCartId")
    private int shoppingCartId;

    @Expose(serialize = false)
    @SerializedName("orderItemId")
    private int orderItemId;


    @Expose(serialize = false)
    @SerializedName("unitDefId")
    private int unitDefId;

    @Expose(serialize = false)
    @SerializedName("unitTxt")
    private String unitTxt;

    @Expose(serialize = false)
    @SerializedName("unitDefTxt")
    private String unitDefTxt;

    @Expose(serialize = false)
    @SerializedName("unitName")
    private String unitName;

    @Expose(serialize = false)
    @SerializedName("unitDesc")
    private String unitDesc;

    @Expose(serialize = false)
    @SerializedName("unitIcon")
    private String unitIcon;

    @Expose(serialize = false)
    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * A no-arg instance starts with every int at 0 and every string at null until setters or Gson
     * fill them in.
     */
    public  LmUnit(){}
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(int shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public String getUnitTxt() {
        return unitTxt;
    }

    public void setUnitTxt(String unitTxt) {
        this.unitTxt = unitTxt;
    }

    public String getUnitDefTxt() {
        return unitDefTxt;
    }

    public void setUnitDefTxt(String unitDefTxt) {
        this.unitDefTxt = unitDefTxt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnitDefId(int unitDefId) {
        this.unitDefId = unitDefId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public void setUnitIcon(String unitIcon) {
        this.unitIcon = unitIcon;
    }

    public int getId() {

        return id;
    }

    public int getUnitDefId() {
        return unitDefId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public String getUnitIcon() {
        return unitIcon;
    }

    /**
     * Android calls createFromParcel when it unpacks an LmUnit. newArray only allocates an array
     * of the requested size and leaves every slot null.
     */
    public static final Parcelable.Creator<LmUnit> CREATOR = new Parcelable.Creator<LmUnit>() {
        @Override
        public LmUnit createFromParcel(Parcel source) {
            return new LmUnit(source);
        }

        @Override
        public LmUnit[] newArray(int size) {
            return new LmUnit[size];
        }
    };

    /**
     * Writes ten values: four ints, then six strings. A new field has to be added here and in
     * LmUnit(Parcel) at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shoppingCartId);
        dest.writeInt(this.orderItemId);
        dest.writeInt(this.unitDefId);
        dest.writeString(this.unitTxt);
        dest.writeString(this.unitDefTxt);
        dest.writeString(this.unitName);
        dest.writeString(this.unitDesc);
        dest.writeString(this.unitIcon);
        dest.writeString(this.thumbnail);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. A string written as null comes
     * back as null, so getters can still return null after a round trip. Any mismatch in order
     * shifts later fields: swapping the first two readInt calls would, for example, put the
     * shopping cart id into id.
     */
    protected LmUnit(Parcel in) {
        this.id = in.readInt();
        this.shoppingCartId = in.readInt();
        this.orderItemId = in.readInt();
        this.unitDefId = in.readInt();
        this.unitTxt = in.readString();
        this.unitDefTxt = in.readString();
        this.unitName = in.readString();
        this.unitDesc = in.readString();
        this.unitIcon = in.readString();
        this.thumbnail = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
