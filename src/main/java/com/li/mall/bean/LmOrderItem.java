/*
 * Holds one product line of an order: its ids, quantity, status, paid amount and thumbnail. The
 * product, its chosen unit detail, its unit list and its gifts are nested inside it. It is written
 * into a Parcel within LmOrder's typed list and rebuilt by CREATOR.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * One product line of an order. orderItemRefund comes only with refund replies and is not parcelled.
 */
public class LmOrderItem implements Parcelable {
    private int id;
    private int orderId;
    private int itemId;
    private int quantity;
    private int status;
    private double payAmount;
    private String thumbnail;
    private LmProduct item;
    private LmUnitDetail itemUnitDetail;
    private ArrayList<LmUnit> units;
    private LmPremiums premiums;
    /**
     * After a Parcel round trip this field is null, because writeToParcel skips it.
     */
    private LmOrderItemRefund orderItemRefund;

    public LmOrderItem() {
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public LmProduct getItem() {
        return item;
    }

    public LmUnitDetail getItemUnitDetail() {
        return itemUnitDetail;
    }

    public ArrayList<LmUnit> getUnits() {
        return units;
    }

    public LmPremiums getPremiums() {
        return premiums;
    }

    public LmOrderItemRefund getOrderItemRefund() {
        return orderItemRefund;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the protected constructor one for one: five ints, a double,
        // a string, two Parcelables, a typed list, and a last Parcelable.
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeInt(this.itemId);
        dest.writeInt(this.quantity);
        dest.writeInt(this.status);
        dest.writeDouble(this.payAmount);
        dest.writeString(this.thumbnail);
        dest.writeParcelable(this.item, flags);
        dest.writeParcelable(this.itemUnitDetail, flags);
        // Units are written as a typed list, so reading them needs LmUnit.CREATOR rather than a
        // class loader.
        dest.writeTypedList(this.units);
        dest.writeParcelable(this.premiums, flags);
    }

    protected LmOrderItem(Parcel in) {
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.itemId = in.readInt();
        this.quantity = in.readInt();
        this.status = in.readInt();
        this.payAmount = in.readDouble();
        this.thumbnail = in.readString();
        // Each nested Parcelable is read with its own class's loader, so the class name stored by
        // writeParcelable resolves to that class's CREATOR.
        this.item = in.readParcelable(LmProduct.class.getClassLoader());
        this.itemUnitDetail = in.readParcelable(LmUnitDetail.class.getClassLoader());
        this.units = in.createTypedArrayList(LmUnit.CREATOR);
        this.premiums = in.readParcelable(LmPremiums.class.getClassLoader());
    }

    /**
     * Rebuilds an order line through the protected constructor; LmOrder's createTypedArrayList
     * calls it once per stored item.
     */
    public static final Parcelable.Creator<LmOrderItem> CREATOR = new Parcelable.Creator<LmOrderItem>() {
        @Override
        public LmOrderItem createFromParcel(Parcel source) {
            return new LmOrderItem(source);
        }

        @Override
        public LmOrderItem[] newArray(int size) {
            return new LmOrderItem[size];
        }
    };
}
