/*
 * Models a comment on a picture post: its id and text, the LmCreater who wrote it, and atcommentid
 * with atcomment, where atcomment is typed as LmCreater rather than as a comment. Gson fills the
 * fields from JSON through deserialize-only mappings, and the object travels between components as
 * a Parcelable. writeToParcel and the Parcel constructor handle the five fields in the same order.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmPicComment implements Parcelable {
	@Expose(serialize = false)
	@SerializedName("commentid")
	private String commentid;
	@Expose(serialize = false)
	@SerializedName("commentcontent")
	private String commentcontent;
	@Expose(serialize = false)
	@SerializedName("creater")
	private LmCreater creater;
	@Expose(serialize = false)
	@SerializedName("atcommentid")
	private String atcommentid;
	@Expose(serialize = false)
	@SerializedName("atcomment")
	private LmCreater atcomment;
	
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
	public LmCreater getAtcomment() {
		return atcomment;
	}
	public void setAtcomment(LmCreater atcomment) {
		this.atcomment = atcomment;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.commentid);
		dest.writeString(this.commentcontent);
		// Both LmCreater fields go through writeParcelable, which stores the class name first. A
		// null creater or atcomment is written as null and read back as null.
		dest.writeParcelable(this.creater, flags);
		dest.writeString(this.atcommentid);
		dest.writeParcelable(this.atcomment, flags);
	}
	
	public LmPicComment() {
	}
	
	protected LmPicComment(Parcel in) {
		this.commentid = in.readString();
		this.commentcontent = in.readString();
		this.creater = in.readParcelable(LmCreater.class.getClassLoader());
		this.atcommentid = in.readString();
		// Each readParcelable needs the LmCreater class loader to resolve the stored class name,
		// and reading out of order would shift every later field.
		this.atcomment = in.readParcelable(LmCreater.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<LmPicComment> CREATOR = new Parcelable.Creator<LmPicComment>() {
		public LmPicComment createFromParcel(Parcel source) {
			return new LmPicComment(source);
		}
		
		public LmPicComment[] newArray(int size) {
			return new LmPicComment[size];
		}
	};
}
