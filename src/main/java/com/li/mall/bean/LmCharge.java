/*
 * Holds a payment charge and its amount as strings. It implements Parcelable, so it can be written
 * inside LmOrder when that order parcels its chargeapply field.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment charge of an order.
 */
public class LmCharge implements Parcelable {
    private String charge;// Ping++ charge JSON
    private String amount;

    public LmCharge() {
    }

    public String getCharge() {
        return charge;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes charge first and then amount. The protected constructor reads them in this same
        // order, and swapping either side would exchange the two values.
        dest.writeString(this.charge);
        dest.writeString(this.amount);
    }

    protected LmCharge(Parcel in) {
        this.charge = in.readString();
        this.amount = in.readString();
    }

    /**
     * Rebuilds a charge from a Parcel through the protected constructor, and sizes arrays for
     * Parcel's array helpers.
     */
    public static final Parcelable.Creator<LmCharge> CREATOR = new Parcelable.Creator<LmCharge>() {
        @Override
        public LmCharge createFromParcel(Parcel source) {
            return new LmCharge(source);
        }

        @Override
        public LmCharge[] newArray(int size) {
            return new LmCharge[size];
        }
    };
}
