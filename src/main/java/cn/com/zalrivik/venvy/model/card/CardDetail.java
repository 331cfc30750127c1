package cn.com.zalrivik.venvy.model.card;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a collect-task card: its thumbnails, items, offer, button text and link.
 */
public class CardDetail implements Serializable {
    private List<ImageInfo> cardImages;
    private List<ImageInfo> items;
    private String offer;
    private String buttonText;
    private String link;

    public List<ImageInfo> getCardImages() {
        return cardImages;
    }

    public List<ImageInfo> getItems() {
        return items;
    }

    public String getOffer() {
        return offer;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLink() {
        return link;
    }
}
