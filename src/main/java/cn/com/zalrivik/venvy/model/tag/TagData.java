package cn.com.zalrivik.venvy.model.tag;

import java.io.Serializable;

/**
 * One entry of a video's tag list or a live tag: the tag, where and for how long it shows, and
 * how (show mode 0 in place, else as a pop tag; appearance -1 and 1 get no view).
 */
public class TagData implements Serializable {
    private String id;
    private String tagId;
    private int appearance;
    private String showMode;
    private DotData dot;
    private TagInfo tagInfo;

    public String getId() {
        return id;
    }

    public String getTagId() {
        return tagId;
    }

    public int getAppearance() {
        return appearance;
    }

    public String getShowMode() {
        return showMode;
    }

    public DotData getDot() {
        return dot;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }
}
