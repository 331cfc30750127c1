/*
 * Carries one detail record: an id, an item id, fifteen int slots named unit1 to unit15, two
 * double prices, a stock count, and the key and image strings. Gson fills these from JSON and,
 * under @Expose exclusion, never writes them back. The class is Parcelable, so a record can move
 * between Android components, with writeToParcel and the Parcel constructor sharing one fixed
 * field order. That parcel order is the one written in writeToParcel, not the scattered order in
 * which the fields are declared in the source.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmUnitDetail implements Parcelable {
    @Expose(serialize = false)
    @SerializedName("id")
    private int id;

    @Expose(serialize = false)
    @SerializedName("itemId")
    private int itemId;

    @Expose(serialize = false)
    @SerializedName("unit1")
    private int unit1;

    @Expose(serialize = false)
    @SerializedName("unit2")
    private int unit2;

    @Expose(serialize = false)
    @SerializedName("unit3")
    private int unit3;

    @Expose(serialize = false)
    @SerializedName("unit4")
    private int unit4;

    @Expose(serialize = false)
    @SerializedName("unit5")
    private int unit5;

    @Expose(serialize = false)
    @SerializedName("unit6")
    private int unit6;

    @Expose(serialize = false)
    @SerializedName("unit7")
    private int unit7;

    @Expose(serialize = false)
    @SerializedName("unit8")
    private int unit8;

    @Expose(serialize = false)
    @SerializedName("unit9")
    private int unit9;

    @Expose(serialize = false)
    @SerializedName("unit10")
    private int unit10;

    @Expose(serialize = false)
    @SerializedName("unit11")
    private int unit11;

    @Expose(serialize = false)
    @SerializedName("unit12")
    private int unit12;

    @Expose(serialize = false)
    @SerializedName("unit13")
    private int unit13;

    @Expose(serialize = false)
    @SerializedName("unit14")
    private int unit14;

    @Expose(serialize = false)
    @SerializedName("unit15")
    private int unit15;

    /**
     * Both prices are doubles, so a value like 0.1 is held inexactly. writeDouble and readDouble
     * still carry the exact bits, so a Parcel round trip changes nothing.
     */
    @Expose(serialize = false)
    @SerializedName("discountPrice")
    private double discountPrice;


    @Expose(serialize = false)
    @SerializedName("productPrice")
    private double productPrice;

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getUnit1() {
        return unit1;
    }

    public void setUnit1(int unit1) {
        this.unit1 = unit1;
    }

    public int getUnit4() {
        return unit4;
    }

    public void setUnit4(int unit4) {
        this.unit4 = unit4;
    }


    public int getUnit5() {
        return unit5;
    }

    public void setUnit5(int unit5) {
        this.unit5 = unit5;
    }

    public int getUnit6() {
        return unit6;
    }

    public void setUnit6(int unit6) {
        this.unit6 = unit6;
    }

    public int getUnit7() {
        return unit7;
    }

    public void setUnit7(int unit7) {
        this.unit7 = unit7;
    }

    public int getUnit8() {
        return unit8;
    }

    public void setUnit8(int unit8) {
        this.unit8 = unit8;
    }

    public int getUnit9() {
        return unit9;
    }

    public void setUnit9(int unit9) {
        this.unit9 = unit9;
    }

    public int getUnit10() {
        return unit10;
    }

    public void setUnit10(int unit10) {
        this.unit10 = unit10;
    }

    public int getUnit11() {
        return unit11;
    }

    public void setUnit11(int unit11) {
        this.unit11 = unit11;
    }

    public int getUnit12() {
        return unit12;
    }

    public void setUnit12(int unit12) {
        this.unit12 = unit12;
    }

    public int getUnit13() {
        return unit13;
    }

    public void setUnit13(int unit13) {
        this.unit13 = unit13;
    }

    public int getUnit14() {
        return unit14;
    }

    public void setUnit14(int unit14) {
        this.unit14 = unit14;
    }

    public int getUnit15() {
        return unit15;
    }

    public void setUnit15(int unit15) {
        this.unit15 = unit15;
    }

    /**
     * Although declared after the unit accessors, stock is parcelled right after productPrice and
     * before key and image.
     */
    @Expose(serialize = false)
    @SerializedName("stock")
    private int stock;

    @Expose(serialize = false)
    @SerializedName("key")
    private String key;

    @Expose(serialize = false)
    @SerializedName("image")
    private String image;

    /**
     * Setters assign without checks, so a negative stock or price is stored exactly as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setUnit2(int unit2) {
        this.unit2 = unit2;
    }

    public void setUnit3(int unit3) {
        this.unit3 = unit3;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }


    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public int getId() {

        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getUnit2() {
        return unit2;
    }

    public int getUnit3() {
        return unit3;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }


    public int getStock() {
        return stock;
    }

    public String getKey() {
        return key;
    }

    public String getImage() {
        return image;
    }


    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Android uses this to rebuild an LmUnitDetail from a Parcel. newArray only allocates and
     * leaves every element null.
     */
    public static final Parcelable.Creator<LmUnitDetail> CREATOR = new Parcelable.Creator<LmUnitDetail>() {
        @Override
        public LmUnitDetail createFromParcel(Parcel source) {
            return new LmUnitDetail(source);
        }

        @Override
        public LmUnitDetail[] newArray(int size) {
            return new LmUnitDetail[size];
        }
    };

    /**
     * Writes 22 values: id, itemId and unit1 to unit15 as ints, then discountPrice and
     * productPrice as doubles, stock as an int, and finally key and image as strings. The Parcel
     * constructor reads them in the same order, so a new field must go at the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.itemId);
        dest.writeInt(this.unit1);
        dest.writeInt(this.unit2);
        dest.writeInt(this.unit3);
        dest.writeInt(this.unit4);
        dest.writeInt(this.unit5);
        dest.writeInt(this.unit6);
        dest.writeInt(this.unit7);
        dest.writeInt(this.unit8);
        dest.writeInt(this.unit9);
        dest.writeInt(this.unit10);
        dest.writeInt(this.unit11);
        dest.writeInt(this.unit12);
        dest.writeInt(this.unit13);
        dest.writeInt(this.unit14);
        dest.writeInt(this.unit15);
        dest.writeDouble(this.discountPrice);
        dest.writeDouble(this.productPrice);
        dest.writeInt(this.stock);
        dest.writeString(this.key);
        dest.writeString(this.image);
    }

    /**
     * Gson can use this constructor to create an instance before setting its fields. Until then
     * every number is 0 and key and image are null.
     */
    public LmUnitDetail() {
    }

    /**
     * Mirrors writeToParcel read for read. If a single readInt were dropped, every later value
     * would be read from the wrong offset; the two doubles, for instance, would be assembled from
     * bytes that belong to neighbouring fields.
     */
    protected LmUnitDetail(Parcel in) {
        this.id = in.readInt();
        this.itemId = in.readInt();
        this.unit1 = in.readInt();
        this.unit2 = in.readInt();
        this.unit3 = in.readInt();
        this.unit4 = in.readInt();
        this.unit5 = in.readInt();
        this.unit6 = in.readInt();
        this.unit7 = in.readInt();
        this.unit8 = in.readInt();
        this.unit9 = in.readInt();
        this.unit10 = in.readInt();
        this.unit11 = in.readInt();
        this.unit12 = in.readInt();
        this.unit13 = in.readInt();
        this.unit14 = in.readInt();
        this.unit15 = in.readInt();
        this.discountPrice = in.readDouble();
        this.productPrice = in.readDouble();
        this.stock = in.readInt();
        this.key = in.readString();
        this.image = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
