/*
 * Models one identify post: a title, content, image URLs, a state code, a result text, creater and
 * judger, a share URL, a date and a comment count. Gson fills it from the keys named in
 * @SerializedName, and it then moves between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor copy all eleven fields in one shared order. Both people are nested as
 * LmCreater parcelables, which the Parcelable calls require LmCreater to be.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LmIdentify implements Parcelable {
    /**
     * Codes expected in identifystate. The class stores whatever int arrives and never checks it
     * against these four values.
     */
    public final static int STATE_TRUE = 2;
    public final static int STATE_NOT_IDENTIFY = 0;
    public final static int STATE_NOT_UPDATE = 1;
    public final static int STATE_FAKE = -2;

    @SerializedName("commentnum")
    @Expose(serialize = false)
    private int commentnum;
    @SerializedName("identifyid")
    @Expose(serialize = false)
    private String identifyid;
    @SerializedName("identifytitle")
    @Expose(serialize = false)
    private String identifytitle;
    @SerializedName("identifycontent")
    @Expose(serialize = false)
    private String identifycontent;
    /**
     * ArrayList matches the type that createStringArrayList returns in the Parcel constructor, so
     * that result is assigned without conversion.
     */
    @SerializedName("identifyimages")
    @Expose(serialize = false)
    private ArrayList<String> identifyimages;
    @SerializedName("identifystate")
    @Expose(serialize = false)
    private int identifystate;
    @SerializedName("identifyresult")
    @Expose(serialize = false)
    private String identifyresult;
    /**
     * creater and judger share the LmCreater type. Either is null when it is absent from the JSON,
     * and writeParcelable writes a null marker for it.
     */
    @SerializedName("creater")
    @Expose(serialize = false)
    private LmCreater creater;
    @SerializedName("shareurl")
    @Expose(serialize = false)
    private String shareurl;
    @SerializedName("judger")
    @Expose(serialize = false)
    private LmCreater judger;
    @SerializedName("identifydate")
    @Expose(serialize = false)
    private String identifydate;

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public LmCreater getCreater() {
        return creater;
    }

    public void setCreater(LmCreater creater) {
        this.creater = creater;
    }

    public String getIdentifycontent() {
        return identifycontent;
    }

    public void setIdentifycontent(String identifycontent) {
        this.identifycontent = identifycontent;
    }

    public String getIdentifyid() {
        return identifyid;
    }

    public void setIdentifyid(String identifyid) {
        this.identifyid = identifyid;
    }

    public ArrayList<String> getIdentifyimages() {
        return identifyimages;
    }

    public void setIdentifyimages(ArrayList<String> identifyimages) {
        this.identifyimages = identifyimages;
    }

    public String getIdentifyresult() {
        return identifyresult;
    }

    public void setIdentifyresult(String identifyresult) {
        this.identifyresult = identifyresult;
    }

    public int getIdentifystate() {
        return identifystate;
    }

    public void setIdentifystate(int identifystate) {
        this.identifystate = identifystate;
    }

    public String getIdentifytitle() {
        return identifytitle;
    }

    public void setIdentifytitle(String identifytitle) {
        this.identifytitle = identifytitle;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public LmCreater getJudger() {
        return judger;
    }

    public void setJudger(LmCreater judger) {
        this.judger = judger;
    }

    public String getIdentifydate() {
        return identifydate;
    }

    public void setIdentifydate(String identifydate) {
        this.identifydate = identifydate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * commentnum is declared first but written last. The constructor reads in this same order, so
     * the order of the field declarations has no effect on the layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifyid);
        dest.writeString(this.identifytitle);
        dest.writeString(this.identifycontent);
        dest.writeStringList(this.identifyimages);
        dest.writeInt(this.identifystate);
        dest.writeString(this.identifyresult);
        // writeParcelable records the nested object's class name before its data, which is why the
        // reading side needs a class loader that can find LmCreater.
        dest.writeParcelable(this.creater, flags);
        dest.writeString(this.shareurl);
        dest.writeParcelable(this.judger, flags);
        dest.writeString(this.identifydate);
        dest.writeInt(this.commentnum);
    }

    public LmIdentify() {
    }

    protected LmIdentify(Parcel in) {
        this.identifyid = in.readString();
        this.identifytitle = in.readString();
        this.identifycontent = in.readString();
        // A null list written by writeStringList comes back as null, not as an empty list.
        this.identifyimages = in.createStringArrayList();
        this.identifystate = in.readInt();
        this.identifyresult = in.readString();
        // Passing LmCreater's own class loader lets the recorded class name resolve to app code,
        // which the framework's default loader does not see.
        this.creater = in.readParcelable(LmCreater.class.getClassLoader());
        this.shareurl = in.readString();
        this.judger = in.readParcelable(LmCreater.class.getClassLoader());
        this.identifydate = in.readString();
        // The last read matches the last write. A new field has to be appended in both methods at
        // the same position.
        this.commentnum = in.readInt();
    }

    public static final Parcelable.Creator<LmIdentify> CREATOR = new Parcelable.Creator<LmIdentify>() {
        @Override
        public LmIdentify createFromParcel(Parcel source) {
            return new LmIdentify(source);
        }

        @Override
        public LmIdentify[] newArray(int size) {
            return new LmIdentify[size];
        }
    };
}
