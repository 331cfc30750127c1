package cn.com.zalrivik.venvy.model.chat;

import java.io.Serializable;

/**
 * One chat message shown as a cloud bubble at its time (ms into the video), with an avatar image.
 */
public class BubbleData implements Serializable {
    private String title;
    private String time;
    private transient int iconResource;
    private transient boolean showing;

    BubbleData() {
    }

    public BubbleData(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setImage(int iconResource) {
        this.iconResource = iconResource;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
