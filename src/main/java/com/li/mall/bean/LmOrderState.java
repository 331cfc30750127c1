/*
 * Tracks one order item's return choice: its item id, the quantity to return, the refund fee and a
 * chosen flag. Only the quantity and the flag can change after construction.
 */
package com.li.mall.bean;

/**
 * Return choice for one order item: quantity to return and whether it is chosen.
 */
public class LmOrderState {
    private int itemid;
    private int quantity;
    private double refundFee;
    /**
     * Starts false, so a newly built entry is not chosen until setCheck(true) is called.
     */
    private boolean check;

    public LmOrderState(int itemid, int quantity, double refundFee) {
        this.itemid = itemid;
        this.quantity = quantity;
        this.refundFee = refundFee;
    }

    public int getItemid() {
        return itemid;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Replaces the quantity given at construction; refundFee is not recomputed here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
