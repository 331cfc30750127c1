package cn.com.zalrivik.venvy.model.card;

import java.io.Serializable;
import java.util.List;

import cn.com.zalrivik.venvy.model.extra.ExtraData;
import cn.com.zalrivik.venvy.model.vote.VoteData;

/**
 * The card opened by a tag: its type picks the card view (vote, encyclopedia, coupon, task, ad,
 * video card, red packet) and the other fields fill it.
 */
public class CardData implements Serializable {
    private String id;
    private String tagId;
    private int type;
    private String title;
    private String secondTitle;
    private String thirdTitle;
    private String subtitle;
    private String secondSubtitle;
    private String thirdSubtitle;
    private String description;
    private List<ImageInfo> images;
    private List<ImageData> links;
    private LinkData link;
    private List<ExtraData> extras;
    private List<ExtraData> voteOptions;
    private VoteData voteData;
    private CardDetail detail;
    private CouponInfo couponInfo;
    private RedPacketData redPacket;

    public String getId() {
        return id;
    }

    public String getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getThirdTitle() {
        return thirdTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSecondSubtitle() {
        return secondSubtitle;
    }

    public String getThirdSubtitle() {
        return thirdSubtitle;
    }

    public String getDescription() {
        return description;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public List<ImageData> getLinks() {
        return links;
    }

    public LinkData getLink() {
        return link;
    }

    public List<ExtraData> getExtras() {
        return extras;
    }

    /** Fills the card's items, loaded after the card itself. */
    public void setItems(List<ExtraData> items) {
        this.extras = items;
    }

    /** The latest option counts, applied to the vote when the card is shown. */
    public List<ExtraData> getVoteOptions() {
        return voteOptions;
    }

    public VoteData getVoteData() {
        return voteData;
    }

    public CardDetail getDetail() {
        return detail;
    }

    public CardDetail getCardDetail() {
        return detail;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }
}
