package cn.com.zalrivik.venvy.iva;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.message.VoteEvent;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.view.BaikeCardView;
import cn.com.zalrivik.venvy.view.BaseView;
import cn.com.zalrivik.venvy.view.CouponCardView;
import cn.com.zalrivik.venvy.view.HideListener;
import cn.com.zalrivik.venvy.view.InteractiveAdView;
import cn.com.zalrivik.venvy.view.LinkClickListener;
import cn.com.zalrivik.venvy.view.ShowListener;
import cn.com.zalrivik.venvy.view.StateListener;
import cn.com.zalrivik.venvy.view.TaskCardView;
import cn.com.zalrivik.venvy.view.TitleBubbleView;
import cn.com.zalrivik.venvy.view.VenvyOverlayBanner;
import cn.com.zalrivik.venvy.view.VideoCardView;
import cn.com.zalrivik.venvy.view.VoteView;
import cn.com.zalrivik.venvy.widget.ChatInputPanel;
import cn.com.zalrivik.venvy.widget.OnSendListener;

/**
 * The overlay's tag layer: in-place tags, pop tags with their tip, chat bubbles and the card
 * panel opened by a tag. Card events go to the listeners the host set.
 */
final class TagLayout extends FrameLayout {

    LinkClickListener linkClickListener;
    ShowListener showListener;
    HideListener hideListener;
    OnCloseListener onCloseListener;
    /** Told of the likes, votes and actions in the cards. */
    StateListener stateListener;

    /** The channel (video id) that cards keep their state under. */
    String channelId;
    private final FrameLayout tagLayer;
    private final FrameLayout popLayer;
    private final ChatInputPanel chatPanel;
    private final RotateTipView tipView;
    private final FrameLayout cardPanel;
    private TitleBubbleView currentBubble;
    private BaseView currentCard;

    TagLayout(Context context) {
        super(context);
        tagLayer = new FrameLayout(context);
        addView(tagLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popLayer = new FrameLayout(context);
        addView(popLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        chatPanel = new ChatInputPanel(context);
        addView(chatPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new RotateTipView(context);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // At the right edge's middle, where the player's controller has no control.
        tipParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        tipParams.rightMargin = DensityHelper.dip2px(context, 10);
        addView(tipView, tipParams);
        cardPanel = new FrameLayout(context);
        addView(cardPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the in-place tag layer (tag chain) or hides it. */
    void setTagsVisible(boolean visible) {
        tagLayer.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the pop-tag layer and its tip (hidden chain) or hides them. */
    void setPopTagsVisible(boolean visible) {
        popLayer.setVisibility(visible ? VISIBLE : GONE);
        tipView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the chat (bubbles and input) or hides it. */
    void setBubblesVisible(boolean visible) {
        chatPanel.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Receives the chat text the user sends. */
    void setOnSendListener(OnSendListener listener) {
        chatPanel.setOnSendListener(listener);
    }

    void showTag(View tag) {
        attach(tagLayer, tag);
    }

    void hideTag(View tag) {
        detach(tag);
    }

    void showPopTag(View tag) {
        attach(popLayer, tag);
    }

    void hidePopTag(View tag) {
        detach(tag);
    }

    void showBubble(TitleBubbleView bubble) {
        if (bubble.getParent() == null) {
            chatPanel.addMessage(bubble);
        }
        currentBubble = bubble;
    }

    void hideBubble(TitleBubbleView bubble) {
        chatPanel.removeMessage(bubble);
        if (currentBubble == bubble) {
            currentBubble = null;
        }
    }

    /** Closes the bubble shown last. */
    void dismissBubble() {
        if (currentBubble != null) {
            hideBubble(currentBubble);
        }
    }

    /** Shows the tip with the text: style 4 plainly, other styles in their colour. */
    void showTip(int style, String text) {
        tipView.setText(text);
        if (style == 4) {
            tipView.show();
        } else {
            tipView.showColored(style);
        }
    }

    /**
     * Opens the card of a tag in the panel: by type, 1 vote, 2 encyclopedia, 3 and 8 ad, 4 collect
     * task (index = the collected thumbnail), 5 coupon, 101 to 103 video card, 10004 red packet.
     */
    void showCard(CardData card, int type, int index) {
        if (card == null) {
            return;
        }
        resetPanel();
        float height = getHeight() > 0 ? getHeight() : DensityHelper.getHeight(getContext());
        BaseView view;
        switch (type) {
            case 1: {
                VoteView vote = new VoteView(getContext());
                vote.setScreenHeight(height);
                view = vote;
                break;
            }
            case 2: {
                BaikeCardView baike = new BaikeCardView(getContext());
                baike.applyScaledLayout();
                view = baike;
                break;
            }
            case 3:
            case 8: {
                InteractiveAdView ad = new InteractiveAdView(getContext());
                ad.setHeight(height);
                view = ad;
                break;
            }
            case 4: {
                TaskCardView task = new TaskCardView(getContext());
                task.applyScale(height);
                view = task;
                break;
            }
            case 5: {
                CouponCardView coupon = new CouponCardView(getContext());
                coupon.setHeight(height);
                view = coupon;
                break;
            }
            case 101:
            case 102:
            case 103: {
                VideoCardView video = new VideoCardView(getContext());
                video.relayoutForScreen();
                view = video;
                break;
            }
            case 10004: {
                VenvyOverlayBanner banner = new VenvyOverlayBanner(getContext());
                banner.setHeight(height);
                view = banner;
                break;
            }
            default:
                return;
        }
        if (view instanceof VideoCardView) {
            view.setLinkListener(new LinkClickListenerB(this));
            view.setShowListener(new ViewCallbackListenerC(this));
            view.setHideListener(new ViewCallbackListenerD(this));
        } else {
            view.setLinkListener(new LinkClickListenerA(this));
            view.setShowListener(new ViewCallbackListenerA(this));
            view.setHideListener(new ViewCallbackListenerB(this));
        }
        view.setStateListener(stateListener);
        view.setSubtitle(channelId);
        cardPanel.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentCard = view;
        if (type == 4 || view instanceof VideoCardView) {
            view.bindData(card, type == 4 ? index : type);
        } else {
            view.bind(card);
        }
        if (view instanceof CouponCardView) {
            // The coupon card sizes itself on this event (no coupon code here: its tip layout),
            // then slides in.
            view.onCardEvent(String.valueOf(type), null);
        } else {
            view.slideIn();
        }
    }

    /** Applies a live vote count to the vote card on show. */
    void onVoteUpdate(VoteEvent event) {
        if (currentCard instanceof VoteView) {
            ((VoteView) currentCard).onVoteUpdate(event);
        }
    }

    /** Closes the card panel. */
    void resetPanel() {
        if (currentCard != null) {
            currentCard.onReset();
            cardPanel.removeView(currentCard);
            currentCard = null;
        }
    }

    private static void attach(ViewGroup layer, View tag) {
        if (tag.getParent() != layer) {
            detach(tag);
            layer.addView(tag);
        }
        tag.setVisibility(VISIBLE);
    }

    private static void detach(View tag) {
        if (tag.getParent() instanceof ViewGroup) {
            ((ViewGroup) tag.getParent()).removeView(tag);
        }
    }
}
