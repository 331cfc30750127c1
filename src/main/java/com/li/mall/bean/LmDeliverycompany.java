/*
 * Carries a delivery company's id and name, filled by Gson from the deliverycompanyid and
 * deliverycompanyname keys. When @Expose is honored, both are read from JSON but never written
 * out.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmDeliverycompany {

    @SerializedName("deliverycompanyid")
    @Expose(serialize = false)
    private String deliverycompanyid;
    @SerializedName("deliverycompanyname")
    @Expose(serialize = false)
    private String deliverycompanyname;

    public String getDeliverycompanyname() {
        return deliverycompanyname;
    }

    public void setDeliverycompanyname(String deliverycompanyname) {
        this.deliverycompanyname = deliverycompanyname;
    }

    public String getDeliverycompanyid() {
        return deliverycompanyid;
    }

    public void setDeliverycompanyid(String deliverycompanyid) {
        this.deliverycompanyid = deliverycompanyid;
    }
}
