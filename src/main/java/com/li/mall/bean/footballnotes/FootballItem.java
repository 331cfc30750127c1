/*
 * Football note as list and detail screens use it: title, text, image string, author, counters,
 * flags and a list of content blocks. Setters exist only for id, title, content, commentNum,
 * zanNum and isZan, so those are the values the app changes locally; the rest are read only.
 * toString turns the whole note, nested content and creator included, into JSON with Gson.
 */
package com.li.mall.bean.footballnotes;

import com.google.gson.Gson;
import com.li.mall.bean.LmCreater;
import java.util.ArrayList;

/**
 * Football note.
 */
public class FootballItem {
    private String id;
    private String title;
    private String desc;
    private String images;// comma-separated
    private String createTime;
    private LmCreater creater;
    private int commentNum;
    private int zanNum;
    private int isZan;
    private int isTop;
    private int isHot;
    private int isBest;
    private String shareUrl;
    private String sharecontent;
    /**
     * Ordered content blocks of the note; null until set or parsed.
     */
    private ArrayList<FootballContent> content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImages() {
        return images;
    }

    public String getCreateTime() {
        return createTime;
    }

    public LmCreater getCreater() {
        return creater;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsBest() {
        return isBest;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public ArrayList<FootballContent> getContent() {
        return content;
    }

    public void setContent(ArrayList<FootballContent> content) {
        this.content = content;
    }

    /**
     * JSON of this note: the draft is kept as this text and read back with Gson.
     */
    @Override
    public String toString() {
        // A new Gson per call serialises every non-transient field by its Java name, so renaming a
        // field changes the JSON keys. Text written before the rename would then no longer map
        // back onto that field.
        return new Gson().toJson(this);
    }
}
