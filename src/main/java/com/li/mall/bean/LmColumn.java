/*
 * Maps a column entry from JSON through Gson: its id, a separate column id, a name, an image, a
 * sort key and a list of LmConfig entries. Every field is marked serialize = false. The class
 * holds no logic beyond accessors.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LmColumn {
    /**
     * id
     * columnId
     * columnName
     * columnImage
     * sortId
     * configs
     */

    @Expose(serialize = false)
    @SerializedName("id")
    private int id;
    /**
     * columnId is kept apart from id, and both come straight from their own JSON keys.
     */
    @Expose(serialize = false)
    @SerializedName("columnId")
    private int columnId;
    @Expose(serialize = false)
    @SerializedName("columnName")
    private String columnName;
    @Expose(serialize = false)
    @SerializedName("columnImage")
    private String columnImage;
    /**
     * This is read as an int sort key. Nothing in this class orders columns by it.
     */
    @Expose(serialize = false)
    @SerializedName("sortId")
    private int sortId;
    /**
     * Gson fills this with LmConfig objects from the "configs" array. It stays null when the key
     * is absent.
     */
    @Expose(serialize = false)
    @SerializedName("configs")
    private ArrayList<LmConfig> configs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnImage(String columnImage) {
        this.columnImage = columnImage;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setConfigs(ArrayList<LmConfig> configs) {
        this.configs = configs;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnImage() {
        return columnImage;
    }

    public int getSortId() {
        return sortId;
    }

    /**
     * This returns the stored list itself rather than a copy.
     */
    public ArrayList<LmConfig> getConfigs() {
        return configs;
    }
}
