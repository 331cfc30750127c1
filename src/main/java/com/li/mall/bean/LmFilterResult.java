/*
 * Wraps two lists that arrive together in JSON: colors, holding LmColor, and dis, holding LmDis.
 * Gson reads both and leaves them out of serialization when @Expose is honored. Either list is
 * null when its key is absent.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LmFilterResult {


    @SerializedName("colors")
    @Expose(serialize = false)
    private List<LmColor> colors;
    @SerializedName("dis")
    @Expose(serialize = false)
    private List<LmDis> dis;

    public List<LmColor> getColors() {
        return colors;
    }

    public void setColors(List<LmColor> colors) {
        this.colors = colors;
    }

    public List<LmDis> getDis() {
        return dis;
    }

    public void setDis(List<LmDis> dis) {
        this.dis = dis;
    }
}
