/*
 * Builds the on-screen view for one tag from a TagInfo. The constructor reads the card type from
 * the tag's CardData and, for each handled type, adds a single child view to this FrameLayout, set
 * up from the tag's title, icon URL, background colour, style name, tipStyle and size ratios. Each
 * tap handler made here holds this view, the card data, the tag and the IvaCallback, so taps on
 * the child are reported with this view as their owner. The fields filled during construction (the
 * type, tipStyle, displayType and whichever child was built) are read afterwards by releaseView
 * and the getters, which rely on the child that matches the stored type having been built.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.card.CardDetail;
import cn.com.zalrivik.venvy.model.card.ImageInfo;
import cn.com.zalrivik.venvy.model.tag.TagInfo;
import cn.com.zalrivik.venvy.model.tag.TagProperty;
import cn.com.zalrivik.venvy.view.TipBubbleView;
import cn.com.zalrivik.venvy.view.PulseBubbleView;

import java.util.List;

/**
 * At most one of the child-view fields below is non-null for an instance; which one depends on
 * mIvaType and, for the text-tip types, on the style name and tipStyle.
 */
public final class IvaTagView extends FrameLayout {
    private TagInfo ivaInfo;
    /**
     * Package-private so Type1SoundIconHandler can read it through its owner at tap time; it stays
     * 0 when the tag has no card data, and 0 matches no case, so no child view is built.
     */
    int mIvaType;
    /**
     * GifTitleWidget built only for type 3; it is the only image-type child that can show the
     * tag's title.
     */
    private GifTitleWidget videoView;
    /**
     * Built only for type 4; it shows the item picked by the tag's selected index.
     */
    private CollectCardView collectCardView;
    /**
     * Also a GifTitleWidget, but built only for type 5 and never given a title.
     */
    private GifTitleWidget avatarView;
    /**
     * Built for both type 104 and type 10004, and sized and timed from the tag's properties.
     */
    private RedPacketView redPacketView;
    /**
     * Set only for the text-tip types when tipStyle is 0 and the style is neither sound nor wave;
     * the concrete BaseWidget subclass is chosen by the style name.
     */
    private BaseWidget rolloverTipView;
    /**
     * Set only for the text-tip types when tipStyle is nonzero and the style is neither sound nor
     * wave.
     */
    private PlainTipView plainTipView;
    private TipBubbleView soundTipView;
    private PulseBubbleView waveTipView;
    // 1: sound tip, 2: wave tip
    private int displayType;
    /**
     * 0 selects one of the styled BaseWidget variants and any other value selects PlainTipView; it
     * is read only when the style name is neither sound nor wave, both here and in releaseView.
     */
    private int tipStyle;

    /**
     * tagInfo must be non-null because it is read before any check. baseWidth and baseHeight are
     * the sizes that the tag's width and height ratio strings scale to size the image and
     * red-packet children.
     */
    public IvaTagView(final Context context, final TagInfo tagInfo, final IvaCallback clickListener, int baseWidth, int baseHeight) {
        super(context);
        ivaInfo = tagInfo;
        // When the card data is null, mIvaType keeps its default of 0 and the switch falls to
        // default, leaving this view with no child.
        final CardData cardData = tagInfo.getCardData();
        if (cardData != null) {
            mIvaType = cardData.getType();
        }
        // Stored in a field rather than a local because releaseView checks it again to decide
        // whether a rollover tip exists.
        tipStyle = tagInfo.getTipStyle();
        String bgColor = tagInfo.getBgColor();
        String styleName;
        String title;
        String iconUrl;
        // Starts as null and stays null for the image types when the card has no images or no
        // matching item.
        String imgUrl = null;
        int mWidth;
        int mHeight;
        // Every handled case returns straight out of the constructor once its child is added and
        // its tap handler set. Types 1, 2, 8 and 101 to 103 build a text tip, 3 and 5 a
        // GifTitleWidget, 4 a CollectCardView and 104 and 10004 a RedPacketView.
        switch (mIvaType) {
            case 1:
                title = tagInfo.getTitle();
                iconUrl = tagInfo.getIcon().getUrl();
                styleName = tagInfo.getStyleName();
                // Style names are matched exactly and case-sensitively, and TextUtils.isEmpty lets
                // a null or empty name fall through to the tipStyle branch. For example,
                // "iva-tip-sound" builds a TipBubbleView and sets displayType to 1.
                if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-sound")) {
                    displayType = 1;
                    // The card type is passed into the child, and the child is given a colour, an
                    // icon and a title before it is added.
                    soundTipView = new TipBubbleView(context, mIvaType);
                    soundTipView.setBgColor(bgColor);
                    // The icon and the title each get their own Type1SoundIconHandler with the
                    // same arguments, so a tap on either one reports the same card, tag and icon
                    // URL.
                    soundTipView.setIconUrl(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    soundTipView.setTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-wave")) {
                    // This value makes getTipView return waveTipView rather than soundTipView.
                    displayType = 2;
                    waveTipView = new PulseBubbleView(context, mIvaType);
                    waveTipView.setTitleBackgroundColor(bgColor);
                    waveTipView.bindIcon(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    waveTipView.bindTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(waveTipView);
                } else {
                    // With tipStyle 0 the style name chooses one of five BaseWidget subclasses.
                    // Any other tipStyle ignores the style name and builds a PlainTipView.
                    if (tipStyle == 0) {
                        if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-rollover")) {
                            rolloverTipView = new IvaRotateView(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-swing")) {
                            rolloverTipView = new RotatingIconWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-blade")) {
                            rolloverTipView = new IvaTitleWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-breathe")) {
                            rolloverTipView = new IvaBreathView(context, mIvaType);
                        } else {
                            // Any style name not matched above, including null or empty, falls
                            // back to IvaTitleView.
                            rolloverTipView = new IvaTitleView(context, mIvaType);
                        }
                        // All five variants share BaseWidget, so the same three setters configure
                        // whichever one was chosen.
                        rolloverTipView.setTitle(title);
                        rolloverTipView.setIconUrl(iconUrl);
                        rolloverTipView.setTextBgColor(bgColor);
                        addView(rolloverTipView);
                        // The click listener is attached after addView and carries the icon URL
                        // along with the card and tag.
                        rolloverTipView.setOnClickListener(new Type1TipClickHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    } else {
                        // PlainTipView gets no setIconUrl call, so here the icon URL reaches only
                        // the click handler.
                        plainTipView = new PlainTipView(context, mIvaType);
                        plainTipView.setTitle(title);
                        plainTipView.setTextBgColor(bgColor);
                        addView(plainTipView);
                        plainTipView.setOnClickListener(new Type1TipClickHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    }

                }
                // Returning here skips the remaining cases, so no other child is built for this
                // type.
                return;
            case 2:
                title = tagInfo.getTitle();
                iconUrl = tagInfo.getIcon().getUrl();
                styleName = tagInfo.getStyleName();
                // Same views and handlers as type 1.
                if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-sound")) {
                    displayType = 1;
                    // The only difference from type 1 is the value 2 handed to the children, and
                    // the value the handlers later read from mIvaType.
                    soundTipView = new TipBubbleView(context, mIvaType);
                    soundTipView.setBgColor(bgColor);
                    soundTipView.setIconUrl(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    soundTipView.setTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-wave")) {
                    displayType = 2;
                    waveTipView = new PulseBubbleView(context, mIvaType);
                    waveTipView.setTitleBackgroundColor(bgColor);
                    waveTipView.bindIcon(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    waveTipView.bindTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(waveTipView);
                } else {
                    // Same fallback order as type 1: the rollover variants when tipStyle is 0,
                    // otherwise the plain tip.
                    if (tipStyle == 0) {
                        if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-rollover")) {
                            rolloverTipView = new IvaRotateView(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-swing")) {
                            rolloverTipView = new RotatingIconWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-blade")) {
                            rolloverTipView = new IvaTitleWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-breathe")) {
                            rolloverTipView = new IvaBreathView(context, mIvaType);
                        } else {
                            rolloverTipView = new IvaTitleView(context, mIvaType);
                        }
                        rolloverTipView.setTitle(title);
                        rolloverTipView.setIconUrl(iconUrl);
                        rolloverTipView.setTextBgColor(bgColor);
                        addView(rolloverTipView);
                        rolloverTipView.setOnClickListener(new Type1TipClickHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    } else {
                        plainTipView = new PlainTipView(context, mIvaType);
                        plainTipView.setTitle(title);
                        plainTipView.setTextBgColor(bgColor);
                        addView(plainTipView);
                        plainTipView.setOnClickListener(new Type1TipClickHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    }

                }
                return;
            case 3:
                // Only the first image is used. Concatenating "" makes imgUrl a String, so a null
                // URL on that image becomes the text "null" rather than null.
                if (cardData != null) {
                    List<ImageInfo> uris = cardData.getImages();
                    // A null or empty image list leaves imgUrl null, and that null is passed to
                    // setIconUrl.
                    if (uris != null && uris.size() > 0) {
                        imgUrl = uris.get(0).getUrl() + "";
                    }
                }

                mWidth = 0;
                mHeight = 0;
                // a missing width ratio leaves both sizes at 0
                try {
                    // The cast truncates. For example, baseWidth 1080 with ratio "0.25" gives 270,
                    // and ratio "0.333" gives 359 from 359.64. Only NullPointerException is
                    // caught, from a missing property or ratio string; ratio text that does not
                    // parse as a number throws NumberFormatException out of the constructor.
                    mWidth = (int) (baseWidth * Double.valueOf(tagInfo.getProperty().getWidthRatio()));
                    // If only the height ratio is missing, the width keeps its computed value and
                    // the height stays 0.
                    mHeight = (int) (baseHeight * Double.valueOf(tagInfo.getProperty().getHeightRatio()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                videoView = new GifTitleWidget(context);
                videoView.setSize(mWidth, mHeight);
                videoView.setIconUrl(imgUrl);
                TagProperty ivaProperty = tagInfo.getProperty();
                // The title is shown only when titleFlag parses to 1. A flag of "0", an empty flag
                // or no property leaves it hidden, and text that does not parse as an integer
                // throws NumberFormatException.
                if (ivaProperty != null && !TextUtils.isEmpty(ivaProperty.getTitleFlag()) && Integer.valueOf(ivaProperty.getTitleFlag()) == 1) {
                    videoView.setTitle(tagInfo.getTitle());
                    videoView.showTitle();
                }
                addView(videoView);
                // This four-argument overload takes the card data before the listener and gets no
                // icon URL.
                videoView.setOnClickListener(new Type1TipClickHandler(this, cardData, clickListener, tagInfo));
                return;
            case 4:
                // The index is parsed before the card data is checked, so the tag needs an integer
                // selected index even when the card data is null. It then picks from the detail's
                // items: "2" selects the third item, and it must lie inside that list.
                int selectedIndex = Integer.valueOf(tagInfo.getSelectedIndex());
                if (cardData != null) {
                    CardDetail cardDetail = cardData.getCardDetail();
                    if (cardDetail != null) {
                        imgUrl = cardDetail.getItems().get(selectedIndex).getUrl();
                    }
                }
                // Same ratio-based sizing and NullPointerException fallback as type 3.
                mWidth = 0;
                mHeight = 0;
                try {
                    mWidth = (int) (baseWidth * Double.valueOf(tagInfo.getProperty().getWidthRatio()));
                    mHeight = (int) (baseHeight * Double.valueOf(tagInfo.getProperty().getHeightRatio()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                collectCardView = new CollectCardView(context);
                collectCardView.setSize(mWidth, mHeight);
                collectCardView.setIconUrl(imgUrl);
                addView(collectCardView);
                // This overload takes the listener before the card data and carries the selected
                // index rather than an icon URL.
                collectCardView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, selectedIndex));
                return;
            case 5:
                if (cardData != null) {
                    // Same first-image rule as type 3, including the "null" text for a null URL.
                    List<ImageInfo> uris = cardData.getImages();
                    if (uris != null && uris.size() > 0) {
                        imgUrl = uris.get(0).getUrl() + "";
                    }
                }

                mWidth = 0;
                mHeight = 0;
                try {
                    mWidth = (int) (baseWidth * Double.valueOf(tagInfo.getProperty().getWidthRatio()));
                    mHeight = (int) (baseHeight * Double.valueOf(tagInfo.getProperty().getHeightRatio()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Built like the type 3 view but with no titleFlag check, so it never shows the
                // tag's title.
                avatarView = new GifTitleWidget(context);
                avatarView.setSize(mWidth, mHeight);
                avatarView.setIconUrl(imgUrl);
                addView(avatarView);
                // Unlike type 3, the handler here is built with the listener before the card data.
                avatarView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo));
                return;
            // Same view selection and handlers as type 1.
            case 8:
                styleName = tagInfo.getStyleName();
                title = tagInfo.getTitle();
                // getIcon() is dereferenced before the style is examined, so every text-tip type
                // needs an icon object even when it ends up as a PlainTipView, which never
                // displays it.
                iconUrl = tagInfo.getIcon().getUrl();
                if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-sound")) {
                    displayType = 1;
                    soundTipView = new TipBubbleView(context, mIvaType);
                    soundTipView.setBgColor(bgColor);
                    soundTipView.setIconUrl(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    soundTipView.setTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-wave")) {
                    displayType = 2;
                    waveTipView = new PulseBubbleView(context, mIvaType);
                    waveTipView.setTitleBackgroundColor(bgColor);
                    waveTipView.bindIcon(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    waveTipView.bindTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(waveTipView);
                } else {
                    if (tipStyle == 0) {
                        if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-rollover")) {
                            rolloverTipView = new IvaRotateView(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-swing")) {
                            rolloverTipView = new RotatingIconWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-blade")) {
                            rolloverTipView = new IvaTitleWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-breathe")) {
                            rolloverTipView = new IvaBreathView(context, mIvaType);
                        } else {
                            rolloverTipView = new IvaTitleView(context, mIvaType);
                        }
                        rolloverTipView.setTitle(title);
                        rolloverTipView.setIconUrl(iconUrl);
                        rolloverTipView.setTextBgColor(bgColor);
                        addView(rolloverTipView);
                        // The view choice matches type 1, but the tip click handler here uses the
                        // overload that takes the listener before the card data, as do types 101
                        // to 103.
                        rolloverTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    } else {
                        plainTipView = new PlainTipView(context, mIvaType);
                        plainTipView.setTitle(title);
                        plainTipView.setTextBgColor(bgColor);
                        addView(plainTipView);
                        plainTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    }

                }
                return;
            // Same as type 1.
            case 101:
                title = tagInfo.getTitle();
                iconUrl = tagInfo.getIcon().getUrl();
                styleName = tagInfo.getStyleName();
                if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-sound")) {
                    displayType = 1;
                    soundTipView = new TipBubbleView(context, mIvaType);
                    soundTipView.setBgColor(bgColor);
                    soundTipView.setIconUrl(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    soundTipView.setTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-wave")) {
                    displayType = 2;
                    waveTipView = new PulseBubbleView(context, mIvaType);
                    waveTipView.setTitleBackgroundColor(bgColor);
                    waveTipView.bindIcon(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    waveTipView.bindTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(waveTipView);
                } else {
                    if (tipStyle == 0) {
                        if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-rollover")) {
                            rolloverTipView = new IvaRotateView(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-swing")) {
                            rolloverTipView = new RotatingIconWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-blade")) {
                            rolloverTipView = new IvaTitleWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-breathe")) {
                            rolloverTipView = new IvaBreathView(context, mIvaType);
                        } else {
                            rolloverTipView = new IvaTitleView(context, mIvaType);
                        }
                        rolloverTipView.setTitle(title);
                        rolloverTipView.setIconUrl(iconUrl);
                        rolloverTipView.setTextBgColor(bgColor);
                        addView(rolloverTipView);
                        // As in type 8, the listener comes before the card data in this handler,
                        // unlike types 1 and 2.
                        rolloverTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    } else {
                        plainTipView = new PlainTipView(context, mIvaType);
                        plainTipView.setTitle(title);
                        plainTipView.setTextBgColor(bgColor);
                        addView(plainTipView);
                        plainTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    }

                }
                return;
            // Identical to type 101.
            case 102:
                title = tagInfo.getTitle();
                // Sound and wave tips still use Type1SoundIconHandler with the card data before
                // the listener, the same as every other text-tip type.
                iconUrl = tagInfo.getIcon().getUrl();
                styleName = tagInfo.getStyleName();
                if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-sound")) {
                    displayType = 1;
                    soundTipView = new TipBubbleView(context, mIvaType);
                    soundTipView.setBgColor(bgColor);
                    soundTipView.setIconUrl(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    soundTipView.setTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-wave")) {
                    displayType = 2;
                    waveTipView = new PulseBubbleView(context, mIvaType);
                    waveTipView.setTitleBackgroundColor(bgColor);
                    waveTipView.bindIcon(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    waveTipView.bindTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(waveTipView);
                } else {
                    if (tipStyle == 0) {
                        if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-rollover")) {
                            rolloverTipView = new IvaRotateView(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-swing")) {
                            rolloverTipView = new RotatingIconWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-blade")) {
                            rolloverTipView = new IvaTitleWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-breathe")) {
                            rolloverTipView = new IvaBreathView(context, mIvaType);
                        } else {
                            rolloverTipView = new IvaTitleView(context, mIvaType);
                        }
                        rolloverTipView.setTitle(title);
                        rolloverTipView.setIconUrl(iconUrl);
                        rolloverTipView.setTextBgColor(bgColor);
                        addView(rolloverTipView);
                        rolloverTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    } else {
                        plainTipView = new PlainTipView(context, mIvaType);
                        plainTipView.setTitle(title);
                        plainTipView.setTextBgColor(bgColor);
                        addView(plainTipView);
                        plainTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    }

                }
                return;
            // Identical to type 101.
            case 103:
                title = tagInfo.getTitle();
                iconUrl = tagInfo.getIcon().getUrl();
                styleName = tagInfo.getStyleName();
                if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-sound")) {
                    displayType = 1;
                    soundTipView = new TipBubbleView(context, mIvaType);
                    soundTipView.setBgColor(bgColor);
                    soundTipView.setIconUrl(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    soundTipView.setTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-wave")) {
                    // displayType is set only by the sound and wave branches; rollover and plain
                    // tips leave it at 0.
                    displayType = 2;
                    waveTipView = new PulseBubbleView(context, mIvaType);
                    waveTipView.setTitleBackgroundColor(bgColor);
                    waveTipView.bindIcon(iconUrl, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    waveTipView.bindTitle(title, new Type1SoundIconHandler(this, cardData, clickListener, tagInfo, iconUrl));
                    addView(waveTipView);
                } else {
                    // A rollover tip is built only on this tipStyle 0 path, which is why
                    // releaseView checks both tipStyle and null before touching it.
                    if (tipStyle == 0) {
                        if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-rollover")) {
                            rolloverTipView = new IvaRotateView(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-swing")) {
                            rolloverTipView = new RotatingIconWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-blade")) {
                            rolloverTipView = new IvaTitleWidget(context, mIvaType);
                        } else if (!TextUtils.isEmpty(styleName) && styleName.equals("iva-tip-breathe")) {
                            rolloverTipView = new IvaBreathView(context, mIvaType);
                        } else {
                            rolloverTipView = new IvaTitleView(context, mIvaType);
                        }
                        rolloverTipView.setTitle(title);
                        rolloverTipView.setIconUrl(iconUrl);
                        rolloverTipView.setTextBgColor(bgColor);
                        addView(rolloverTipView);
                        rolloverTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    } else {
                        plainTipView = new PlainTipView(context, mIvaType);
                        plainTipView.setTitle(title);
                        plainTipView.setTextBgColor(bgColor);
                        addView(plainTipView);
                        plainTipView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo, iconUrl));
                    }

                }
                return;
            case 104:
                // The view is created before its image and size are worked out; it is configured
                // in full before addView.
                redPacketView = new RedPacketView(context);

                if (cardData != null) {
                    List<ImageInfo> uris = cardData.getImages();
                    if (uris != null && uris.size() > 0) {
                        imgUrl = uris.get(0).getUrl() + "";
                    }
                }

                mWidth = 0;
                mHeight = 0;
                try {
                    // The worked numbers for type 3 apply here too. A missing property leaves the
                    // size at 0 × 0, but the duration read below still needs that property.
                    mWidth = (int) (baseWidth * Double.valueOf(tagInfo.getProperty().getWidthRatio()));
                    mHeight = (int) (baseHeight * Double.valueOf(tagInfo.getProperty().getHeightRatio()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                redPacketView.setSize(mWidth, mHeight);
                redPacketView.setIconUrl(imgUrl);
                // The duration is read outside the try, so the property and its duration string
                // must both be present here. Math.round rounds half up and returns a long: "2.5"
                // gives 3 and "2.4" gives 2.
                redPacketView.setDuration(Math.round(Double.valueOf(tagInfo.getProperty().getDuration())));
                addView(redPacketView);
                // Listener-first overload with no icon URL, the same as type 5.
                redPacketView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo));
                return;
            // Builds the same red packet view and handler as type 104.
            case 10004:
                redPacketView = new RedPacketView(context);

                if (cardData != null) {
                    List<ImageInfo> uris = cardData.getImages();
                    if (uris != null && uris.size() > 0) {
                        imgUrl = uris.get(0).getUrl() + "";
                    }
                }
                mWidth = 0;
                mHeight = 0;
                try {
                    mWidth = (int) (baseWidth * Double.valueOf(tagInfo.getProperty().getWidthRatio()));
                    mHeight = (int) (baseHeight * Double.valueOf(tagInfo.getProperty().getHeightRatio()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                redPacketView.setSize(mWidth, mHeight);
                redPacketView.setIconUrl(imgUrl);
                // Same duration rule as type 104: the property must be present and the value is
                // rounded half up.
                redPacketView.setDuration(Math.round(Double.valueOf(tagInfo.getProperty().getDuration())));
                addView(redPacketView);
                redPacketView.setOnClickListener(new Type1TipClickHandler(this, clickListener, cardData, tagInfo));
                return;
            // Unhandled types, including 0 from missing card data, add no child and leave
            // displayType at 0, so every child getter returns null.
            default:
                break;
        }

    }

    /**
     * Returns 0 when neither a sound nor a wave tip was built; in that case getTipView returns
     * null.
     */
    public int getDisplayType() {
        return displayType;
    }

    /**
     * Calls onAttached on the child built for the stored type: the rollover tip (only when
     * tipStyle is 0) and the image and red-packet views. Sound, wave and plain tips get no call.
     */
    public void releaseView() {

        switch (mIvaType) {
            case 1:
                if (tipStyle == 0) {
                    // The null check covers tipStyle 0 with a sound or wave style, where no
                    // rollover tip was built.
                    if (rolloverTipView != null) {
                        rolloverTipView.onAttached();
                    }
                }
                break;
            case 2:
                if (tipStyle == 0) {
                    if (rolloverTipView != null) {
                        rolloverTipView.onAttached();
                    }
                }
                break;
            case 3:
                // No null check is needed because the constructor always builds videoView for type
                // 3 before returning; the same holds for the type 4, 5, 104 and 10004 fields
                // below.
                videoView.onAttached();
                break;
            case 4:
                collectCardView.onAttached();
                break;
            case 5:
                avatarView.onAttached();
                break;
            case 8:
                if (tipStyle == 0) {
                    if (rolloverTipView != null) {
                        rolloverTipView.onAttached();
                    }
                }
                break;
            // Types 101 to 103 share this branch because the constructor fills the same fields for
            // them.
            case 101:
            case 102:
            case 103:
                if (tipStyle == 0) {
                    if (rolloverTipView != null) {
                        rolloverTipView.onAttached();
                    }
                }
                break;
            case 104:
                // The constructor builds redPacketView for both 104 and 10004, so both branches
                // call the same view.
                redPacketView.onAttached();
                break;
            case 10004:
                redPacketView.onAttached();
                break;
            default:
                break;
        }
    }

    /**
     * Falls back to a fresh, empty TagInfo rather than returning null.
     */
    public TagInfo getIvaInfo() {
        return ivaInfo != null ? ivaInfo : new TagInfo();
    }


    public int getIvaType() {
        return mIvaType;
    }

    /**
     * Returns the type 4 CollectCardView, which is null for every other type.
     */
    public CollectCardView getPictureView() {
        return collectCardView;
    }

    /**
     * Returns the red packet built for types 104 and 10004, and null for every other type.
     */
    public RedPacketView getFrameView() {
        return redPacketView;
    }

    /**
     * Null unless a text-tip type was built with tipStyle 0 and a style other than sound or wave.
     */
    public BaseWidget getRolloverTipView() {
        return rolloverTipView;
    }

    /**
     * Non-null only for a text-tip type with a nonzero tipStyle and a style other than sound or
     * wave.
     */
    public PlainTipView getPlainTipView() {
        return plainTipView;
    }

    /**
     * Any displayType other than 1 selects waveTipView, so this returns null when neither bubble
     * was built.
     */
    public View getTipView() {
        return (displayType == 1) ? soundTipView : waveTipView;
    }


}
