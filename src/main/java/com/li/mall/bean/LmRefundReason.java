/*
 * Refund reason with an id and text; only checked has a setter, so it is the one value the app
 * changes.
 */
package com.li.mall.bean;

/**
 * Reason for a refund.
 */
public class LmRefundReason {
    private int id;
    private String reason;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
