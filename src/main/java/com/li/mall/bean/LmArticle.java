/*
 * Carries one article from JSON through Gson and between Android components as a Parcelable. Most
 * fields are exposed for both reading and writing. shareUrl and intro35 are read-only when Gson
 * honours @Expose. writeToParcel and the Parcel constructor handle the same 23 fields in the same
 * order, and any field added to one must be added at the same place in the other. Related products
 * are parcelled as LmProduct.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 文章对象
 */
public class LmArticle implements Parcelable{
    /**
     * The id is a boxed Integer, so a missing JSON id stays null. That is why it is parcelled with
     * writeValue instead of writeInt.
     */
    @Expose(serialize = true)
    @SerializedName("id")
    private Integer id;//	文章ID
    @Expose(serialize = true)
    @SerializedName("followNum")
    private int followNum;// 关注数
    @Expose(serialize = true)
    @SerializedName("viewNum")
    private int viewNum;// 浏览数
    @Expose(serialize = true)
    @SerializedName("commentNum")
    private int commentNum;//评论数
    /**
     * This is an int flag, not a boolean, and it defaults to 0 when the key is absent. is_like
     * works the same way.
     */
    @Expose(serialize = true)
    @SerializedName("followed")
    private int followed;//是否关注
    @Expose(serialize = true)
    @SerializedName("articleTitle")
    private String articleTitle;//	文章标题
    /**
     * articleType and userId are also boxed Integers, so they can be null and are parcelled with
     * writeValue and readValue.
     */
    @Expose(serialize = true)
    @SerializedName("articleType")
    private Integer articleType;//	文章类型
    @Expose(serialize = true)
    @SerializedName("userId")
    private Integer userId;//	用户Id
    @Expose(serialize = true)
    @SerializedName("createTime")
    private String createTime;//	创建时间
    @Expose(serialize = true)
    @SerializedName("updateTime")
    private String updateTime;//	更新时间
    @Expose(serialize = true)
    @SerializedName("content")
    private String content;//	文章内容
    @Expose(serialize = true)
    @SerializedName("thumbnail")
    private String thumbnail;//	缩略图
    @Expose(serialize = true)
    @SerializedName("webViewURL")
    private String webViewURL;//	文章链接
    @Expose(serialize = true)
    @SerializedName("intro")
    private String intro;//	文章简介
    @Expose(serialize = true)
    @SerializedName("videoUrl")
    private String videoUrl;//	视频播放地址
    @Expose(serialize = true)
    @SerializedName("tag1")
    private String tag1;//	标签1
    @Expose(serialize = true)
    @SerializedName("tag2")
    private String tag2;//	标签2
    @Expose(serialize = true)
    @SerializedName("tag3")
    private String tag3;//	标签3
    /**
     * This is parcelled as a typed list through LmProduct's CREATOR, so LmProduct must implement
     * Parcelable.
     */
    @Expose(serialize = true)
    @SerializedName("articleItems")
    private ArrayList<LmProduct> articleItems;//	关联的商品
    @Expose(serialize = false)
    @SerializedName("shareUrl")
    private String shareUrl;//分享链接
    /**
     * The like count is a String, unlike the int counters above, so it is parcelled with
     * writeString.
     */
    @Expose(serialize = true)
    @SerializedName("likeNum")
    private String likeNum;//文章点赞次数
    @Expose(serialize = true)
    @SerializedName("is_like")
    private int is_like;// 是否已点赞

    @Expose(serialize = false)
    @SerializedName("intro35")
    private String intro35;//大图列表使用的简介


    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntro35() {
        return intro35;
    }

    public void setIntro35(String intro35) {
        this.intro35 = intro35;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getWebViewURL() {
        return webViewURL;
    }

    public void setWebViewURL(String webViewURL) {
        this.webViewURL = webViewURL;
    }

    public ArrayList<LmProduct> getArticleItems() {
        return articleItems;
    }

    public void setArticleItems(ArrayList<LmProduct> articleItems) {
        this.articleItems = articleItems;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public Integer getArticleType() {
        return articleType;
    }

    public void setArticleType(Integer articleType) {
        this.articleType = articleType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /**
     * The article holds no file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format. The Parcel constructor reads the same 23 fields in this
     * exact order, and a mismatch would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Integer is written and read
        // back as null.
        dest.writeValue(this.id);
        dest.writeInt(this.followNum);
        dest.writeInt(this.viewNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.followed);
        dest.writeString(this.articleTitle);
        dest.writeValue(this.articleType);
        dest.writeValue(this.userId);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.content);
        dest.writeString(this.thumbnail);
        dest.writeString(this.webViewURL);
        dest.writeString(this.intro);
        dest.writeString(this.videoUrl);
        dest.writeString(this.tag1);
        dest.writeString(this.tag2);
        dest.writeString(this.tag3);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.articleItems);
        dest.writeString(this.shareUrl);
        dest.writeString(this.likeNum);
        dest.writeInt(this.is_like);
        dest.writeString(this.intro35);
    }

    /**
     * Declaring the Parcel constructor removes the implicit one, so this keeps new LmArticle()
     * available.
     */
    public LmArticle() {
    }

    /**
     * This mirrors writeToParcel step for step. The readValue casts assume the slots written with
     * writeValue hold Integers or null.
     */
    protected LmArticle(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followNum = in.readInt();
        this.viewNum = in.readInt();
        this.commentNum = in.readInt();
        this.followed = in.readInt();
        this.articleTitle = in.readString();
        this.articleType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.content = in.readString();
        this.thumbnail = in.readString();
        this.webViewURL = in.readString();
        this.intro = in.readString();
        this.videoUrl = in.readString();
        this.tag1 = in.readString();
        this.tag2 = in.readString();
        this.tag3 = in.readString();
        // This rebuilds each LmProduct through its CREATOR. The result is a new list, not the
        // instance that was written.
        this.articleItems = in.createTypedArrayList(LmProduct.CREATOR);
        this.shareUrl = in.readString();
        this.likeNum = in.readString();
        this.is_like = in.readInt();
        this.intro35 = in.readString();
    }

    /**
     * Android finds this creator through the static field named CREATOR. newArray sizes arrays for
     * typed array reads.
     */
    public static final Parcelable.Creator<LmArticle> CREATOR = new Parcelable.Creator<LmArticle>() {
        @Override
        public LmArticle createFromParcel(Parcel source) {
            return new LmArticle(source);
        }

        @Override
        public LmArticle[] newArray(int size) {
            return new LmArticle[size];
        }
    };
}
