/*
 * Holds one comment on an identify post: its id, text, an image, the creater, the atcommentid and
 * atcomment of the comment it answers, and a comment count. Gson fills it from JSON. writeToParcel
 * and the Parcel constructor copy the seven fields in identical order, with creater and atcomment
 * nested as LmCreater parcelables.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmIdentifyComment implements Parcelable {

    @SerializedName("commentid")
    @Expose(serialize = false)
    private String commentid;
    @SerializedName("commentcontent")
    @Expose(serialize = false)
    private String commentcontent;
    @SerializedName("identifyimage")
    @Expose(serialize = false)
    private String identifyimage;
    @SerializedName("creater")
    @Expose(serialize = false)
    private LmCreater creater;
    /**
     * atcommentid is an id string, while atcomment is an LmCreater object. The two are stored
     * independently, and nothing here checks that they agree.
     */
    @SerializedName("atcommentid")
    @Expose(serialize = false)
    private String atcommentid;
    @SerializedName("atcomment")
    @Expose(serialize = false)
    private LmCreater atcomment;
    @SerializedName("commentnum")
    @Expose(serialize = false)
    private int commentnum;

    public String getAtcommentid() {
        return atcommentid;
    }

    public void setAtcommentid(String atcommentid) {
        this.atcommentid = atcommentid;
    }

    public String getCommentcontent() {
        return commentcontent;
    }

    public void setCommentcontent(String commentcontent) {
        this.commentcontent = commentcontent;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public LmCreater getCreater() {
        return creater;
    }

    public void setCreater(LmCreater creater) {
        this.creater = creater;
    }

    public String getIdentifyimage() {
        return identifyimage;
    }

    public void setIdentifyimage(String identifyimage) {
        this.identifyimage = identifyimage;
    }

    public LmCreater getAtcomment() {
        return atcomment;
    }

    public void setAtcomment(LmCreater atcomment) {
        this.atcomment = atcomment;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings, two nested parcelables and a final int in exactly the order the constructor
     * reads them. Reordering either side corrupts every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentid);
        dest.writeString(this.commentcontent);
        dest.writeString(this.identifyimage);
        dest.writeParcelable(this.creater, flags);
        dest.writeString(this.atcommentid);
        dest.writeParcelable(this.atcomment, flags);
        dest.writeInt(this.commentnum);
    }

    public LmIdentifyComment() {
    }

    protected LmIdentifyComment(Parcel in) {
        this.commentid = in.readString();
        this.commentcontent = in.readString();
        this.identifyimage = in.readString();
        // LmCreater's class loader lets the class name recorded in the parcel resolve to app code.
        this.creater = in.readParcelable(LmCreater.class.getClassLoader());
        this.atcommentid = in.readString();
        this.atcomment = in.readParcelable(LmCreater.class.getClassLoader());
        this.commentnum = in.readInt();
    }

    /**
     * Android reads this required static field by name when it recreates the object from a Parcel,
     * for example from Intent extras.
     */
    public static final Parcelable.Creator<LmIdentifyComment> CREATOR = new Parcelable.Creator<LmIdentifyComment>() {
        @Override
        public LmIdentifyComment createFromParcel(Parcel source) {
            return new LmIdentifyComment(source);
        }

        @Override
        public LmIdentifyComment[] newArray(int size) {
            return new LmIdentifyComment[size];
        }
    };
}
