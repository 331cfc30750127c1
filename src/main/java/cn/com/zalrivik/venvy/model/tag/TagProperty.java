package cn.com.zalrivik.venvy.model.tag;

import java.io.Serializable;

/**
 * Size and timing of a picture tag: width and height as ratios of the video size, the frame
 * duration, and whether the title shows.
 */
public class TagProperty implements Serializable {
    private String widthRatio;
    private String heightRatio;
    private String duration;
    private String titleFlag;

    public String getWidthRatio() {
        return widthRatio;
    }

    public String getHeightRatio() {
        return heightRatio;
    }

    public String getDuration() {
        return duration;
    }

    public String getTitleFlag() {
        return titleFlag;
    }
}
