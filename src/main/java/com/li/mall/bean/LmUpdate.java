/*
 * Holds four values that Gson reads from JSON: clientVersion and updateUrl as strings, and
 * isImposed and isLatest as ints. With @Expose exclusion on, none of them is written back out.
 * Unlike several beans beside it, this class is not Parcelable.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmUpdate {
    @Expose(serialize = false)
    @SerializedName("clientVersion")
    private String clientVersion;

    /**
     * Kept as the raw int from JSON; this class never turns it into a boolean.
     */
    @Expose(serialize = false)
    @SerializedName("isImposed")
    private int isImposed;

    @Expose(serialize = false)
    @SerializedName("isLatest")
    private int isLatest;

    @Expose(serialize = false)
    @SerializedName("updateUrl")
    private String updateUrl;

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public int getIsImposed() {
        return isImposed;
    }

    public void setIsImposed(int isImposed) {
        this.isImposed = isImposed;
    }

    public int getIsLatest() {
        return isLatest;
    }

    public void setIsLatest(int isLatest) {
        this.isLatest = isLatest;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
