/*
 * Wraps a single string read from the JSON key upload_token, which Gson fills but, under @Expose
 * exclusion, does not write back.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmUploadToken {
    @Expose(serialize = false)
    @SerializedName("upload_token")
    private String upload_token;

    public String getUpload_token() {
        return upload_token;
    }

    public void setUpload_token(String upload_token) {
        this.upload_token = upload_token;
    }
}
