package cn.com.zalrivik.venvy.model.card;

import java.io.Serializable;
import java.util.List;

/**
 * The red packet of a red-packet banner: the text to copy, the claim button text and the
 * background images.
 */
public class RedPacketData implements Serializable {
    private String copyText;
    private String buttonText;
    private List<ImageInfo> images;

    public String getCopyText() {
        return copyText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<ImageInfo> getImages() {
        return images;
    }
}
