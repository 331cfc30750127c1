package cn.com.zalrivik.venvy.model.card;

import java.io.Serializable;

/**
 * An address in the overlay's data: an image, a link or a monitor URL.
 */
public class ImageData implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
