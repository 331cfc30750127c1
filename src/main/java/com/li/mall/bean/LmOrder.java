/*
 * Holds one order. It keeps the ids, status, delivery type and fee, paid amount, payment channel,
 * invoice title, remark, QR code string and creation time. Its address, payment charge and product
 * lines are nested inside it. The whole tree can be written to a Parcel, because LmAddress,
 * LmCharge and LmOrderItem are Parcelable too, and CREATOR rebuilds it.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Order.
 */
public class LmOrder implements Parcelable {
    private int id;
    private String orderCode;
    private int status;
    private int expressType;// 9999 = self pickup
    private String expressName;
    /**
     * Fees and amounts here are doubles, unlike the string amount of LmCharge, so sums carry
     * binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double expressFee;
    private double payAmount;
    private String channel;
    private String invoiceTitle;
    private String remark;
    private String orderQrcode;
    private long createTime;
    private LmAddress address;
    private LmCharge chargeapply;
    private ArrayList<LmOrderItem> orderItems;

    public LmOrder() {
    }

    public int getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getStatus() {
        return status;
    }

    public int getExpressType() {
        return expressType;
    }

    public String getExpressName() {
        return expressName;
    }

    public double getExpressFee() {
        return expressFee;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getChannel() {
        return channel;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderQrcode() {
        return orderQrcode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public LmAddress getAddress() {
        return address;
    }

    public LmCharge getChargeapply() {
        return chargeapply;
    }

    public ArrayList<LmOrderItem> getOrderItems() {
        return orderItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the scalar fields first, then address and charge as Parcelables, then the item
        // list as a typed list. The protected constructor must read them in this same order.
        dest.writeInt(this.id);
        dest.writeString(this.orderCode);
        dest.writeInt(this.status);
        dest.writeInt(this.expressType);
        dest.writeString(this.expressName);
        dest.writeDouble(this.expressFee);
        dest.writeDouble(this.payAmount);
        dest.writeString(this.channel);
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.remark);
        dest.writeString(this.orderQrcode);
        dest.writeLong(this.createTime);
        // writeParcelable stores the class name with the object, and writes a null address as a
        // null marker, so it reads back as null.
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.chargeapply, flags);
        // writeTypedList writes the size first, or -1 for a null list. A null orderItems therefore
        // reads back as null, and an empty list as empty.
        dest.writeTypedList(this.orderItems);
    }

    protected LmOrder(Parcel in) {
        this.id = in.readInt();
        this.orderCode = in.readString();
        this.status = in.readInt();
        this.expressType = in.readInt();
        this.expressName = in.readString();
        this.expressFee = in.readDouble();
        this.payAmount = in.readDouble();
        this.channel = in.readString();
        this.invoiceTitle = in.readString();
        this.remark = in.readString();
        this.orderQrcode = in.readString();
        this.createTime = in.readLong();
        // The class loader lets readParcelable find LmAddress's CREATOR from the class name that
        // writeParcelable stored.
        this.address = in.readParcelable(LmAddress.class.getClassLoader());
        this.chargeapply = in.readParcelable(LmCharge.class.getClassLoader());
        // Uses LmOrderItem.CREATOR directly, because writeTypedList stored no class names, only
        // each item's own fields.
        this.orderItems = in.createTypedArrayList(LmOrderItem.CREATOR);
    }

    public static final Parcelable.Creator<LmOrder> CREATOR = new Parcelable.Creator<LmOrder>() {
        @Override
        public LmOrder createFromParcel(Parcel source) {
            return new LmOrder(source);
        }

        @Override
        public LmOrder[] newArray(int size) {
            return new LmOrder[size];
        }
    };
}
