package cn.com.zalrivik.venvy.model.card;

import java.io.Serializable;

/**
 * The link of an ad card: the app link and the web address used when the app link can't open.
 */
public class LinkData implements Serializable {
    private String linkUrl;
    private String defaultUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }
}
