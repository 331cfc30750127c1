package cn.com.zalrivik.venvy.model.card;

import java.io.Serializable;

/**
 * An image of a card or tag, with the monitor URLs pinged when it is shown or clicked and the
 * URLs preloaded with it.
 */
public class ImageInfo implements Serializable {
    private String url;
    private ImageData primaryImage;
    private ImageData secondaryImage;
    private ImageData showMonitor;
    private ImageData clickMonitor;
    private ImageData primaryMonitor;
    private ImageData secondaryMonitor;
    private ImageData preload;
    private ImageData extraPreload;

    public String getUrl() {
        return url;
    }

    public ImageData getPrimaryImage() {
        return primaryImage;
    }

    public ImageData getSecondaryImage() {
        return secondaryImage;
    }

    public ImageData getShowMonitor() {
        return showMonitor;
    }

    public ImageData getClickMonitor() {
        return clickMonitor;
    }

    public ImageData getPrimaryMonitor() {
        return primaryMonitor;
    }

    public ImageData getSecondaryMonitor() {
        return secondaryMonitor;
    }

    public ImageData getPreload() {
        return preload;
    }

    public ImageData getExtraPreload() {
        return extraPreload;
    }
}
