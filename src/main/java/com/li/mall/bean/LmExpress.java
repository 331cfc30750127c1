/*
 * Holds one delivery option parsed by Gson: an int defaulttype plus the expressfee, expressid and
 * expressname strings. No field is validated. A missing key leaves its String null and defaulttype
 * 0.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmExpress {


    @SerializedName("defaulttype")
    @Expose(serialize = false)
    private int defaulttype;
    /**
     * The fee stays a String exactly as received, so callers must parse it before doing any
     * arithmetic with it.
     */
    @SerializedName("expressfee")
    @Expose(serialize = false)
    private String expressfee;
    @SerializedName("expressid")
    @Expose(serialize = false)
    private String expressid;
    @SerializedName("expressname")
    @Expose(serialize = false)
    private String expressname;

    public int getDefaulttype() {
        return defaulttype;
    }

    public void setDefaulttype(int defaulttype) {
        this.defaulttype = defaulttype;
    }

    public String getExpressfee() {
        return expressfee;
    }

    public void setExpressfee(String expressfee) {
        this.expressfee = expressfee;
    }

    public String getExpressid() {
        return expressid;
    }

    public void setExpressid(String expressid) {
        this.expressid = expressid;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }
}
