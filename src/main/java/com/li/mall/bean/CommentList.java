/*
 * Holds one comment record: its id, text, an image of untyped content, its author, its parent both
 * as an id and as a nested object, creation time, floor, two int counters, a report number and a
 * display flag. It has plain accessors and a toString used for printing.
 */
package com.li.mall.bean;

public class CommentList {

    private String id;
    private String content;
    private Object image;
    private LmCreater creater;
    private String parentId;
    /**
     * The whole parent comment is kept alongside parentId. Nothing here keeps the two consistent,
     * and toString prints the nested parent through its own toString.
     */
    private CommentList parent;
    private String createTime;
    private String floors;
    private int zanMun;
    /**
     * This is an int, not a boolean. toString puts quotes around both it and zanMun as if they
     * were strings.
     */
    private int iszan;
    private String reportNum;
    /**
     * This flag has no JSON annotation and is absent from toString. It changes only through
     * setShow.
     */
    private boolean isShow = false;//标识是否已经显示


    /**
     * The getter for isShow follows the boolean bean naming, so the property reads as "show".
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public int getZanMun() {
        return zanMun;
    }

    public void setZanMun(int zanMun) {
        this.zanMun = zanMun;
    }

    public String getReportNum() {
        return reportNum;
    }

    public void setReportNum(String reportNum) {
        this.reportNum = reportNum;
    }

    public LmCreater getCreater() {
        return creater;
    }

    public void setCreater(LmCreater creater) {
        this.creater = creater;
    }

    public CommentList getParent() {
        return parent;
    }

    public void setParent(CommentList parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        // The output covers ten fields but leaves out floors and isShow. A nested parent is
        // expanded in full.
        return "CommentList{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", image=" + image +
                ", creater=" + creater +
                ", parentId='" + parentId + '\'' +
                ", parent=" + parent +
                ", createTime='" + createTime + '\'' +
                ", iszan='" + iszan + '\'' +
                ", zanMun='" + zanMun + '\'' +
                ", reportNum='" + reportNum + '\'' +
                '}';
    }
}
