/*
 * Represents one filter group: a title, a type, an isSingle flag, the available LmFilterItem
 * options in filterList and the chosen ones in filterSelect. It has no Gson annotations and moves
 * between components as a Parcelable. Both lists are written with writeTypedList and rebuilt
 * through LmFilterItem.CREATOR, so the receiving side gets new item objects.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LmFilter implements Parcelable {
    private String title;
    /**
     * Set through setIsSingle and read through isSingle. This class does not enforce a single
     * choice; filterSelect can hold any number of items.
     */
    private boolean isSingle;
    private String type;
    private List<LmFilterItem> filterList;
    private List<LmFilterItem> filterSelect;



    public List<LmFilterItem> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<LmFilterItem> filterList) {
        this.filterList = filterList;
    }

    public List<LmFilterItem> getFilterSelect() {
        return filterSelect;
    }

    public void setFilterSelect(List<LmFilterItem> filterSelect) {
        this.filterSelect = filterSelect;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, filterList, filterSelect, isSingle, then type, which is not the field
     * declaration order. Only this sequence and the constructor's reads need to match. The boolean
     * goes out as the byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.filterList);
        dest.writeTypedList(this.filterSelect);
        dest.writeByte(this.isSingle ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
    }

    public LmFilter() {
    }

    protected LmFilter(Parcel in) {
        this.title = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null list comes
        // back as null rather than as an empty list.
        this.filterList = in.createTypedArrayList(LmFilterItem.CREATOR);
        this.filterSelect = in.createTypedArrayList(LmFilterItem.CREATOR);
        // Any non-zero byte reads back as true.
        this.isSingle = in.readByte() != 0;
        this.type = in.readString();
    }

    public static final Parcelable.Creator<LmFilter> CREATOR = new Parcelable.Creator<LmFilter>() {
        @Override
        public LmFilter createFromParcel(Parcel source) {
            return new LmFilter(source);
        }

        @Override
        public LmFilter[] newArray(int size) {
            return new LmFilter[size];
        }
    };
}
