/*
 * Describes one event entry through four strings, eventid, eventimage, eventlabel and eventtitle,
 * that Gson maps from the same-named JSON keys. The setters store values with no checks, so any
 * field stays null when its key is missing.
 */
package com.li.mall.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LmEvent {


    @SerializedName("eventid")
    @Expose(serialize = false)
    private String eventid;
    @SerializedName("eventimage")
    @Expose(serialize = false)
    private String eventimage;
    @SerializedName("eventlabel")
    @Expose(serialize = false)
    private String eventlabel;
    @SerializedName("eventtitle")
    @Expose(serialize = false)
    private String eventtitle;

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventimage() {
        return eventimage;
    }

    public void setEventimage(String eventimage) {
        this.eventimage = eventimage;
    }

    public String getEventlabel() {
        return eventlabel;
    }

    public void setEventlabel(String eventlabel) {
        this.eventlabel = eventlabel;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }
}
