package cn.com.zalrivik.venvy.model.tag;

import java.io.Serializable;

import cn.com.zalrivik.venvy.model.card.ImageData;

/**
 * The icon and dot images of a tag, fetched when the tag is shown.
 */
public class TagMedia implements Serializable {
    private ImageData iconImage;
    private ImageData dotImage;

    public ImageData getIconImage() {
        return iconImage;
    }

    public ImageData getDotImage() {
        return dotImage;
    }
}
