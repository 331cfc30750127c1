/*
 * Holds one coupon as Gson reads it from JSON and lets it move between Android components as a
 * Parcelable. Gson fills the fields through their @SerializedName keys. writeToParcel and the
 * Parcel constructor then copy the same seven fields in one fixed order, and Android rebuilds the
 * object through CREATOR. A field added later has to go into both methods at the same position.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmCouPon implements Parcelable {
    /**
     * Status codes offered to callers; nothing in this class compares couponstate against them.
     */
    public final static int TYPE_UNUSED = 1;
    public final static int TYPE_USED = 2;
    public final static int TYPE_OUTDATE = 4;


    @SerializedName("couponid")
    @Expose(serialize = false)
    private String couponid;
    @SerializedName("couponname")
    @Expose(serialize = false)
    private String couponname;
    @SerializedName("couponstate")
    @Expose(serialize = false)
    private int couponstate;
    @SerializedName("conpondate")
    @Expose(serialize = false)
    private String conpondate;
    @SerializedName("conponcut")
    @Expose(serialize = false)
    private int conponcut;
    @SerializedName("conponrule")
    @Expose(serialize = false)
    private String conponrule;
    @SerializedName("conpondate1")
    @Expose(serialize = false)
    private String conpondate1;


    public String getConpondate() {
        return conpondate;
    }

    public void setConpondate(String conpondate) {
        this.conpondate = conpondate;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public int getCouponstate() {
        return couponstate;
    }

    public void setCouponstate(int couponstate) {
        this.couponstate = couponstate;
    }

    public int getConponcut() {
        return conponcut;
    }

    public void setConponcut(int conponcut) {
        this.conponcut = conponcut;
    }

    public String getConponrule() {
        return conponrule;
    }

    public void setConponrule(String conponrule) {
        this.conponrule = conponrule;
    }

    public String getConpondate1() {
        return conpondate1;
    }

    public void setConpondate1(String conpondate1) {
        this.conpondate1 = conpondate1;
    }

    @Override
    public String toString() {
        return "LmCouPon{" +
                "couponid='" + couponid + '\'' +
                ", couponname='" + couponname + '\'' +
                ", couponstate=" + couponstate +
                ", conpondate='" + conpondate + '\'' +
                ", conponcut=" + conponcut +
                ", conponrule='" + conponrule + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings and ints in exactly the order the Parcel constructor reads them. A mismatch
     * would shift every later field, for example reading couponstate's int where a string is
     * expected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponid);
        dest.writeString(this.couponname);
        dest.writeInt(this.couponstate);
        dest.writeString(this.conpondate);
        dest.writeInt(this.conponcut);
        dest.writeString(this.conponrule);
        dest.writeString(this.conpondate1);
    }

    /**
     * Gson uses a no-arg constructor when one is present and then sets the fields directly.
     */
    public LmCouPon() {
    }

    /**
     * Reads back in writeToParcel's order: couponid, couponname, couponstate, conpondate,
     * conponcut, conponrule, conpondate1.
     */
    protected LmCouPon(Parcel in) {
        this.couponid = in.readString();
        this.couponname = in.readString();
        this.couponstate = in.readInt();
        this.conpondate = in.readString();
        this.conponcut = in.readInt();
        this.conponrule = in.readString();
        this.conpondate1 = in.readString();
    }

    /**
     * Android looks this static field up by name when unparceling, and newArray lets it build
     * typed arrays of this class.
     */
    public static final Creator<LmCouPon> CREATOR = new Creator<LmCouPon>() {
        @Override
        public LmCouPon createFromParcel(Parcel source) {
            return new LmCouPon(source);
        }

        @Override
        public LmCouPon[] newArray(int size) {
            return new LmCouPon[size];
        }
    };
}
