/*
 * Holds one gift that comes with a product, by its id and item name as strings. It implements
 * Parcelable, so it can be written to a Parcel and rebuilt through CREATOR.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gift that comes with a product.
 */
public class LmPremium implements Parcelable {
    private String id;
    private String itemName;

    public LmPremium() {
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id and then itemName. The protected constructor reads them back in this same
        // order, and swapping either side would exchange the two values.
        dest.writeString(this.id);
        dest.writeString(this.itemName);
    }

    protected LmPremium(Parcel in) {
        this.id = in.readString();
        this.itemName = in.readString();
    }

    public static final Parcelable.Creator<LmPremium> CREATOR = new Parcelable.Creator<LmPremium>() {
        @Override
        public LmPremium createFromParcel(Parcel source) {
            return new LmPremium(source);
        }

        @Override
        public LmPremium[] newArray(int size) {
            return new LmPremium[size];
        }
    };
}
