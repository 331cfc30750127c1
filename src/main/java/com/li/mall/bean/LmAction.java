/*
 * Maps an event item from JSON through Gson: its content, id, image URL, two target keys, an int
 * target type and a title. Every field is marked @Expose(serialize = false). A Gson built with
 * excludeFieldsWithoutExposeAnnotation therefore reads these fields but never writes them back
 * out. The rest of the class is plain accessors.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmAction {

    /**
     * "eventcontent":"内容体",
     * "eventid":"1",
     * "eventimageurl":"图片地址",
     * "eventtargekey1": "",
     * "eventtargekey2": "",
     * "eventtargetype":2,
     * "eventtitle":"标题"
     */

    @Expose(serialize = false)
    @SerializedName("eventcontent")
    private String eventcontent;
    /**
     * The id arrives as a string, as in the sample "1", and is kept as one.
     */
    @Expose(serialize = false)
    @SerializedName("eventid")
    private String eventid;
    @Expose(serialize = false)
    @SerializedName("eventimageurl")
    private String eventimageurl;
    @Expose(serialize = false)
    @SerializedName("eventtargekey1")
    private String eventtargekey1;
    @Expose(serialize = false)
    @SerializedName("eventtargekey2")
    private String eventtargekey2;
    /**
     * This is an int because the sample sends a bare number such as 2. Gson leaves it at 0 when
     * the key is missing.
     */
    @Expose(serialize = false)
    @SerializedName("eventtargetype")
    private int eventtargetype;
    @Expose(serialize = false)
    @SerializedName("eventtitle")
    private String eventtitle;

    public String getEventcontent() {
        return eventcontent;
    }

    public void setEventcontent(String eventcontent) {
        this.eventcontent = eventcontent;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventimageurl() {
        return eventimageurl;
    }

    public void setEventimageurl(String eventimageurl) {
        this.eventimageurl = eventimageurl;
    }

    public String getEventtargekey1() {
        return eventtargekey1;
    }

    public void setEventtargekey1(String eventtargekey1) {
        this.eventtargekey1 = eventtargekey1;
    }

    public String getEventtargekey2() {
        return eventtargekey2;
    }

    public void setEventtargekey2(String eventtargekey2) {
        this.eventtargekey2 = eventtargekey2;
    }

    public int getEventtargetype() {
        return eventtargetype;
    }

    public void setEventtargetype(int eventtargetype) {
        this.eventtargetype = eventtargetype;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }
}
