package cn.com.zalrivik.venvy.model.tag;

import java.io.Serializable;

/**
 * A point of a tag: where (x, y as ratios of the video size) and when (time and duration in ms),
 * with an optional size.
 */
public class DotData implements Serializable {
    private String x;
    private String y;
    private String time;
    private String duration;
    private String width;
    private String height;
    private String size;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getSize() {
        return size;
    }
}
