/*
 * Holds the author shown with a note, comment or evaluation, such as the user of an
 * LmItemEvaluate. Its five fields are all strings and have only getters. The Parcelable code
 * writes them and reads them back in one fixed order.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Author of a note, comment or evaluation.
 */
public class LmCreater implements Parcelable {
    private String userId;
    private String nickname;
    private String avatar;
    private String badge;
    private String levelname;

    public LmCreater() {
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBadge() {
        return badge;
    }

    public String getLevelname() {
        return levelname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads userId, nickname, avatar, badge and
        // levelname in this same sequence. Any mismatch would shift every later value into the
        // wrong field.
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.badge);
        dest.writeString(this.levelname);
    }

    protected LmCreater(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.badge = in.readString();
        this.levelname = in.readString();
    }

    /**
     * Rebuilds an author from a Parcel through the protected constructor, and sizes typed arrays
     * for Parcel's array helpers.
     */
    public static final Parcelable.Creator<LmCreater> CREATOR = new Parcelable.Creator<LmCreater>() {
        @Override
        public LmCreater createFromParcel(Parcel source) {
            return new LmCreater(source);
        }

        @Override
        public LmCreater[] newArray(int size) {
            return new LmCreater[size];
        }
    };
}
