/*
 * Holds the message part of a parse-service answer as plain strings, plus a VideoSDKParseSeg with
 * the segment lists. VideoSDKParseBean carries it as msg, and segs is the only field this class
 * lets a caller read back.
 */
package cn.com.oblenex.venvy.domain.parse;

/**
 * What the parse service found for a video page: site, title, length and the segments per quality.
 */
public class VideoSDKParseMsg {
    private String site;
    private String time_length;
    private String total_size;
    private String title;
    private String logo;
    private String parse_time;
    /**
     * Null until setSegs runs. getSegs hands back this same object, so changes made through it
     * show in this message.
     */
    private VideoSDKParseSeg segs;

    public void setSite(String site) {
        this.site = site;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setParse_time(String parse_time) {
        this.parse_time = parse_time;
    }

    public VideoSDKParseSeg getSegs() {
        return segs;
    }

    public void setSegs(VideoSDKParseSeg segs) {
        this.segs = segs;
    }
}
