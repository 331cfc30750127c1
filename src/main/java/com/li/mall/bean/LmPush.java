/*
 * Push message model that Gson fills from a message payload and that moves between Android
 * components as a Parcelable. Every field is @Expose(serialize = false), so an expose-only Gson
 * reads the fields but never writes them out. All eight fields are parcelled, strings and ints in
 * one fixed order, so a parcel round trip keeps the whole message.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmPush implements Parcelable {
	@Expose(serialize = false)
	@SerializedName("eventid")
	private String eventid;// 消息Id

	@Expose(serialize = false)
	@SerializedName("eventtitle")
	private String eventtitle;// 消息标题

	@Expose(serialize = false)
	@SerializedName("eventcontent")
	private String eventcontent;// 消息内容

	@Expose(serialize = false)
	@SerializedName("code")
	private int code;// 消息标识

	/**
	 * The field and its JSON key are both spelled indentifyid. The payload must use that exact
	 * key, or the value stays 0.
	 */
	@Expose(serialize = false)
	@SerializedName("indentifyid")
	private int indentifyid;// 标识Id

	@Expose(serialize = false)
	@SerializedName("title")
	private String title;// 指定标识Id的标题

	@Expose(serialize = false)
	@SerializedName("videoUrl")
	private String videoUrl; // videoUrl
	
	/**
	 * url is the last field written and read, so any new parcelled field goes after it in both
	 * writeToParcel and the constructor.
	 */
	@Expose(serialize = false)
	@SerializedName("url")
	private String url;
	

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getEventcontent()
	{
		return eventcontent;
	}

	public void setEventcontent(String eventcontent)
	{
		this.eventcontent = eventcontent;
	}

	public String getEventid()
	{
		return eventid;
	}

	public void setEventid(String eventid)
	{
		this.eventid = eventid;
	}

	public String getEventtitle()
	{
		return eventtitle;
	}

	public void setEventtitle(String eventtitle)
	{
		this.eventtitle = eventtitle;
	}

	public int getIndentifyid()
	{
		return indentifyid;
	}

	public void setIndentifyid(int indentifyid)
	{
		this.indentifyid = indentifyid;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getVideoUrl()
	{
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The parcel format is this order: eventid, eventtitle, eventcontent, then the two ints, then
	 * title, videoUrl and url. The Parcel constructor must read in exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.eventid);
		dest.writeString(this.eventtitle);
		dest.writeString(this.eventcontent);
		dest.writeInt(this.code);
		dest.writeInt(this.indentifyid);
		dest.writeString(this.title);
		dest.writeString(this.videoUrl);
		dest.writeString(this.url);
	}

	public LmPush() {
	}

	protected LmPush(Parcel in) {
		this.eventid = in.readString();
		this.eventtitle = in.readString();
		this.eventcontent = in.readString();
		this.code = in.readInt();
		this.indentifyid = in.readInt();
		this.title = in.readString();
		this.videoUrl = in.readString();
		this.url = in.readString();
	}

	/**
	 * Android uses this to rebuild a push message from a parcel and to allocate LmPush arrays.
	 */
	public static final Parcelable.Creator<LmPush> CREATOR = new Parcelable.Creator<LmPush>() {
		@Override
		public LmPush createFromParcel(Parcel source) {
			return new LmPush(source);
		}

		@Override
		public LmPush[] newArray(int size) {
			return new LmPush[size];
		}
	};
}
