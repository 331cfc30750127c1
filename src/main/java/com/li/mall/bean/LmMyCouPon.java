/*
 * Holds one coupon the user owns. Its category, description, prices and validity times are
 * strings, and its status is an int. It implements Parcelable, so a coupon can be written to a
 * Parcel, such as an Intent extra, and rebuilt through CREATOR.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of the user's.
 */
public class LmMyCouPon implements Parcelable {
    private String id;
    private String categoryName;
    private String desc;
    private String discountPrice;
    private String startTime;
    private String expireTime;
    private int status;

    public LmMyCouPon() {
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six strings and then the status int. The protected constructor reads them in
        // this exact order, so moving status or any string on only one side would misread every
        // value after it.
        dest.writeString(this.id);
        dest.writeString(this.categoryName);
        dest.writeString(this.desc);
        dest.writeString(this.discountPrice);
        dest.writeString(this.startTime);
        dest.writeString(this.expireTime);
        dest.writeInt(this.status);
    }

    /**
     * Mirrors writeToParcel field for field, with status last.
     */
    protected LmMyCouPon(Parcel in) {
        this.id = in.readString();
        this.categoryName = in.readString();
        this.desc = in.readString();
        this.discountPrice = in.readString();
        this.startTime = in.readString();
        this.expireTime = in.readString();
        this.status = in.readInt();
    }

    /**
     * Lets Android rebuild coupons from a Parcel through the protected constructor and allocate
     * arrays of them.
     */
    public static final Parcelable.Creator<LmMyCouPon> CREATOR = new Parcelable.Creator<LmMyCouPon>() {
        @Override
        public LmMyCouPon createFromParcel(Parcel source) {
            return new LmMyCouPon(source);
        }

        @Override
        public LmMyCouPon[] newArray(int size) {
            return new LmMyCouPon[size];
        }
    };
}
