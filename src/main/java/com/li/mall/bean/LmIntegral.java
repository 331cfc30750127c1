/*
 * Describes a user's points and level as parsed by Gson: integral, levelid, levelname, a message,
 * nextintegral and a double proportion. When Gson honors @Expose, these fields are read from JSON
 * but skipped on serialization.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmIntegral {


    @SerializedName("integral")
    @Expose(serialize = false)
    private int integral;
    @SerializedName("levelid")
    @Expose(serialize = false)
    private int levelid;
    @SerializedName("levelname")
    @Expose(serialize = false)
    private String levelname;
    @SerializedName("message")
    @Expose(serialize = false)
    private String message;
    /**
     * Stored as received, with no check that it is greater than integral.
     */
    @SerializedName("nextintegral")
    @Expose(serialize = false)
    private int nextintegral;
    /**
     * Kept as given; nothing here computes it from integral and nextintegral, so the three values
     * can disagree if they are set separately.
     */
    @SerializedName("proportion")
    @Expose(serialize = false)
    private double proportion;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNextintegral() {
        return nextintegral;
    }

    public void setNextintegral(int nextintegral) {
        this.nextintegral = nextintegral;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }
}
