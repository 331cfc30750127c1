/*
 * Holds a discount level from JSON in two forms, the levelscale string and the numeric
 * levelscaleNum. Gson reads both, and both are skipped on output when @Expose is honored.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmDiscount {


    @SerializedName("levelscale")
    @Expose(serialize = false)
    private String levelscale;
    /**
     * Stored separately from levelscale; nothing here derives one from the other, so each has to
     * be set on its own.
     */
    @SerializedName("levelscaleNum")
    @Expose(serialize = false)
    private double levelscaleNum;

    public String getLevelscale() {
        return levelscale;
    }

    public void setLevelscale(String levelscale) {
        this.levelscale = levelscale;
    }

    public double getLevelscaleNum() {
        return levelscaleNum;
    }

    public void setLevelscaleNum(double levelscaleNum) {
        this.levelscaleNum = levelscaleNum;
    }
}
