/*
 * Holds the texts and images a coupon card shows. It has getters only, and each returns its field
 * as stored.
 */
package cn.com.zalrivik.venvy.model.card;

import java.io.Serializable;
import java.util.List;

/**
 * The coupon of a coupon card.
 */
public class CouponInfo implements Serializable {
    private String titleText;
    /**
     * The coupon number is kept as text, as received.
     */
    private String couponNum;
    private String actionText;
    private String priceText;
    private String tipText;
    private List<ImageInfo> images;

    public String getTitleText() {
        return titleText;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getActionText() {
        return actionText;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getTipText() {
        return tipText;
    }

    public List<ImageInfo> getImages() {
        return images;
    }
}
