package cn.com.zalrivik.venvy.model.tag;

import java.io.Serializable;
import java.util.List;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.card.ImageData;

/**
 * A tag over the video: its style, title and icon, where and when it shows (dot or dot path), and
 * the card it opens.
 */
public class TagInfo implements Serializable {
    private String id;
    private String tagId;
    private int type;
    private int showType;
    private int tipStyle;
    private String styleName;
    private String title;
    private String bgColor;
    private String selectedIndex;
    private ImageData icon;
    private TagMedia media;
    private TagProperty property;
    private DotData dot;
    private List<DotData> dots;
    private CardData card;
    private transient boolean showing;

    public String getId() {
        return id;
    }

    public String getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    /** 0 for a tag shown in place, otherwise a pop tag with a tip. */
    public int getShowType() {
        return showType;
    }

    public int getTipStyle() {
        return tipStyle;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getTitle() {
        return title;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getSelectedIndex() {
        return selectedIndex;
    }

    public ImageData getIcon() {
        return icon;
    }

    public TagMedia getMedia() {
        return media;
    }

    public TagProperty getProperty() {
        return property;
    }

    public DotData getDot() {
        return dot;
    }

    public List<DotData> getDots() {
        return dots;
    }

    public CardData getCardData() {
        return card;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
