/*
 * Describes one selected order item by its id, a quantity and a pay amount. Unlike the read-only
 * beans beside it, its fields are marked serialize = true, so Gson both reads and writes them
 * under the same snake-case keys. It is also Parcelable: it writes an int, an int and a double in
 * that order, and the Parcel constructor reads them back the same way.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderReturnSelect implements Parcelable {

    /**
     * Stores the three values exactly as given. Nothing ties pay_amount to quantity, so passing
     * quantity 2 with pay_amount 10.0 keeps exactly those two numbers.
     */
    public OrderReturnSelect(int orderitemid, int quantity, double pay_amount) {
        this.orderitemid = orderitemid;
        this.quantity = quantity;
        this.pay_amount = pay_amount;
    }

    public OrderReturnSelect() {
    }

    @Expose(serialize = true)
    @SerializedName("orderitemid")
    private int orderitemid;

    @Expose(serialize = true)
    @SerializedName("quantity")
    private int quantity;

    @Expose(serialize = true)
    @SerializedName("pay_amount")
    private double pay_amount;

    public int getOrderitemid() {
        return orderitemid;
    }

    public void setOrderitemid(int orderitemid) {
        this.orderitemid = orderitemid;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public static final Creator<OrderReturnSelect> CREATOR = new Creator<OrderReturnSelect>() {
        @Override
        public OrderReturnSelect createFromParcel(Parcel source) {
            return new OrderReturnSelect(source);
        }

        @Override
        public OrderReturnSelect[] newArray(int size) {
            return new OrderReturnSelect[size];
        }
    };

    /**
     * Returns 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderitemid);
        dest.writeInt(this.quantity);
        dest.writeDouble(this.pay_amount);
    }

    protected OrderReturnSelect(Parcel in) {
        this.orderitemid = in.readInt();
        this.quantity = in.readInt();
        this.pay_amount = in.readDouble();
    }
}
