/*
 * A single selectable option inside an LmFilter, holding an id, a name, a type and the two strings
 * lInput and rInput. Identity depends on id alone because equals ignores every other field. As a
 * result, List.contains or indexOf finds an item by its id even when its name or inputs differ.
 */
package com.li.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LmFilterItem implements Parcelable {
    private String id;
    private String name;

    private String type;

    private String lInput;


    private String rInput;

    public LmFilterItem() {
    }

    /**
     * Leaves type, lInput and rInput null.
     */
    public LmFilterItem(String id, String name) {
        setId(id);
        setName(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getlInput() {
        return lInput;
    }

    public void setlInput(String lInput) {
        this.lInput = lInput;
    }

    public String getrInput() {
        return rInput;
    }

    public void setrInput(String rInput) {
        this.rInput = rInput;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, an instance of a subclass never equals an
        // LmFilterItem.
        if (o == null || getClass() != o.getClass()) return false;
        LmFilterItem that = (LmFilterItem) o;
        // Two items whose ids are both null count as equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    /**
     * A constant keeps hashCode consistent with the id-only equals. It also puts every item in one
     * hash bucket, so HashSet and HashMap lookups check entries one by one.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.lInput);
        dest.writeString(this.rInput);
    }

    /**
     * Mirrors writeToParcel field for field: id, name, type, lInput, rInput.
     */
    protected LmFilterItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.lInput = in.readString();
        this.rInput = in.readString();
    }

    public static final Creator<LmFilterItem> CREATOR = new Creator<LmFilterItem>() {
        @Override
        public LmFilterItem createFromParcel(Parcel source) {
            return new LmFilterItem(source);
        }

        @Override
        public LmFilterItem[] newArray(int size) {
            return new LmFilterItem[size];
        }
    };
}
