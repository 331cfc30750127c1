/*
 * Models one picture post read from JSON: its text, image list, labels, int counters and markers,
 * its LmCreater, a share link, the creation date and the follow count. It passes between Android
 * components as a Parcelable, and every field is deserialize-only under an expose-aware Gson.
 * writeToParcel and the protected Parcel constructor form a matched pair: they must touch all
 * fourteen fields in exactly the same order, with matching write and read calls, or every later
 * field is read from the wrong bytes.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LmPic implements Parcelable{
	@Expose(serialize = false)
	@SerializedName("picid")
	private String picid;
	@Expose(serialize = false)
	@SerializedName("piccontent")
	private String piccontent;
	@Expose(serialize = false)
	@SerializedName("picimages")
	private List<String> picimages;
	@Expose(serialize = false)
	@SerializedName("piclabels")
	private String piclabels;
	@Expose(serialize = false)
	@SerializedName("zancount")
	private int zancount;
	@Expose(serialize = false)
	@SerializedName("haszan")
	private int haszan;
	@Expose(serialize = false)
	@SerializedName("commentcount")
	private int commentcount;
	@Expose(serialize = false)
	@SerializedName("creater")
	private LmCreater creater;
	@Expose(serialize = false)
	@SerializedName("shareurl")
	private String shareurl;
	@Expose(serialize = false)
	@SerializedName("isfavorty")
	private int isfavorty;
	@Expose(serialize = false)
	@SerializedName("createdate")
	private String createdate;
	/**
	 * followcount is a String while the other counts are ints, so it passes through as text and is
	 * never parsed here.
	 */
	@Expose(serialize = false)
	@SerializedName("followcount")
	private String followcount;
	@Expose(serialize = false)
	@SerializedName("hasfavorite")
	private int hasfavorite;
	@Expose(serialize = false)
	@SerializedName("piclevel")
	private int piclevel;
	
	public int getCommentcount() {
		return commentcount;
	}
	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public LmCreater getCreater() {
		return creater;
	}
	public void setCreater(LmCreater creater) {
		this.creater = creater;
	}
	public int getHaszan() {
		return haszan;
	}
	public void setHaszan(int haszan) {
		this.haszan = haszan;
	}
	public int getIsfavorty() {
		return isfavorty;
	}
	public void setIsfavorty(int isfavorty) {
		this.isfavorty = isfavorty;
	}
	public String getPiccontent() {
		return piccontent;
	}
	public void setPiccontent(String piccontent) {
		this.piccontent = piccontent;
	}
	public String getPicid() {
		return picid;
	}
	public void setPicid(String picid) {
		this.picid = picid;
	}
	public List<String> getPicimages() {
		return picimages;
	}
	public void setPicimages(List<String> picimages) {
		this.picimages = picimages;
	}
	public String getPiclabels() {
		return piclabels;
	}
	public void setPiclabels(String piclabels) {
		this.piclabels = piclabels;
	}
	public String getShareurl() {
		return shareurl;
	}
	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
	public int getZancount() {
		return zancount;
	}
	public void setZancount(int zancount) {
		this.zancount = zancount;
	}
	
	public String getFollowcount() {
		return followcount;
	}
	public void setFollowcount(String followcount) {
		this.followcount = followcount;
	}
	
	public int getHasfavorite() {
		return hasfavorite;
	}
	public void setHasfavorite(int hasfavorite) {
		this.hasfavorite = hasfavorite;
	}
	
	public int getPiclevel() {
		return piclevel;
	}
	public void setPiclevel(int piclevel) {
		this.piclevel = piclevel;
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.picid);
		dest.writeString(this.piccontent);
		// writeStringList pairs with createStringArrayList in the constructor, and that pair keeps
		// a null image list null. Any other list call would change the byte layout.
		dest.writeStringList(this.picimages);
		dest.writeString(this.piclabels);
		dest.writeInt(this.zancount);
		dest.writeInt(this.haszan);
		dest.writeInt(this.commentcount);
		// writeParcelable records the LmCreater class name before its contents, so LmCreater must
		// implement Parcelable. A null creater is written as null and read back as null.
		dest.writeParcelable(this.creater, flags);
		dest.writeString(this.shareurl);
		dest.writeInt(this.isfavorty);
		dest.writeString(this.createdate);
		dest.writeString(this.followcount);
		dest.writeInt(this.hasfavorite);
		dest.writeInt(this.piclevel);
	}
	
	public LmPic() {
	}
	
	/**
	 * Reads the fields in the order writeToParcel wrote them. Adding a field means inserting the
	 * matching write and read at the same position in both methods.
	 */
	protected LmPic(Parcel in) {
		this.picid = in.readString();
		this.piccontent = in.readString();
		this.picimages = in.createStringArrayList();
		this.piclabels = in.readString();
		this.zancount = in.readInt();
		this.haszan = in.readInt();
		this.commentcount = in.readInt();
		// The LmCreater class loader lets readParcelable resolve the recorded class name and find
		// that class's CREATOR.
		this.creater = in.readParcelable(LmCreater.class.getClassLoader());
		this.shareurl = in.readString();
		this.isfavorty = in.readInt();
		this.createdate = in.readString();
		this.followcount = in.readString();
		this.hasfavorite = in.readInt();
		this.piclevel = in.readInt();
	}
	
	/**
	 * Android looks up this public static CREATOR by name to rebuild LmPic instances; newArray
	 * returns an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<LmPic> CREATOR = new Parcelable.Creator<LmPic>() {
		public LmPic createFromParcel(Parcel source) {
			return new LmPic(source);
		}
		
		public LmPic[] newArray(int size) {
			return new LmPic[size];
		}
	};
}
