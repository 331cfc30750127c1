/*
 * Builds an ad card entirely in code and hands the root to the base class through setContent. The
 * card has two stacked layers: a loading layer with a spinning image, and a content layer with a
 * cover image, a round icon, a title, a two-line description, an action button, and a like button
 * with a count and a "+1" label. setHeight must run before bind. It sizes every child from the
 * height, shows the loading layer and slides the card in. bind then fills in the card data and
 * switches from the loading layer to the content layer. slideOut hides the like count and
 * schedules IconBackgroundTask.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.card.ImageInfo;
import cn.com.zalrivik.venvy.model.card.LinkData;
import cn.com.zalrivik.venvy.model.extra.ExtraData;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.List;

public final class InteractiveAdView extends BaseView {
    /**
     * Ratio of the card height to a 375-unit design height. setHeight multiplies every design size
     * and margin by it. It stays 1 until setHeight runs.
     */
    private float scale = 1;
    /**
     * Stays zero until setHeight runs. While it is zero, bind ignores its data.
     */
    private float height = 0;
    private FrameLayout cardRootLayout;
    private RelativeLayout.LayoutParams rootParams;
    private FrameLayout cardContentLayout;
    private FrameLayout.LayoutParams contentParams;
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private ImageView loadingView;
    private FrameLayout.LayoutParams loadingViewParams;
    private ImageView coverBackground;
    private FrameLayout.LayoutParams coverBackgroundParams;
    private GifImageView coverImage;
    private FrameLayout.LayoutParams coverImageParams;
    GifImageView iconImage;
    private FrameLayout.LayoutParams iconParams;
    private TextView titleView;
    private FrameLayout.LayoutParams titleParams;
    private TextView subtitleView;
    private FrameLayout.LayoutParams subtitleParams;
    private LinkButton actionButton;
    private FrameLayout.LayoutParams actionButtonParams;
    ColorMaskImageView likeButton;
    private FrameLayout.LayoutParams likeButtonParams;
    private ImageView likeBackground;
    private FrameLayout.LayoutParams likeBackgroundParams;
    TextView likeCountView;
    private FrameLayout.LayoutParams likeCountParams;
    TextView plusOneView;
    private FrameLayout.LayoutParams plusOneParams;
    /**
     * Set by bind to the card's link URL, or to its default URL when the link URL is empty.
     */
    String linkUrl = null;
    /**
     * Id of the first extra entry of the last bound card that had extras.
     */
    String itemId = null;
    /**
     * Parsed from the first extra entry in bind. When there are no extras or the count does not
     * parse, the value from the previous bind is kept.
     */
    int likeCount = 0;
    /**
     * Holds the last value passed to setSubtitle. bind uses it together with mTagId as the key for
     * PreferenceStore.isLiked.
     */
    String userId = null;
    /**
     * Tag id of the last bound card, and the second half of the liked-state key.
     */
    String mTagId = null;
    Context context;

    /**
     * Creates every child once with WRAP_CONTENT placeholder sizes; setHeight supplies the real
     * sizes and margins later. Children of cardContentLayout are added in drawing order, so the
     * like button draws over its background and the "+1" label draws over both.
     */
    public InteractiveAdView(Context context) {
        super(context);
        this.context = context;

        cardRootLayout = new FrameLayout(this.context);
        rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        cardContentLayout = new FrameLayout(this.context);
        contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        loadingLayout = new FrameLayout(this.context);
        loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView = new ImageView(this.context);
        loadingView.setBackgroundResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));

        loadingViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingViewParams.gravity = Gravity.CENTER;

        loadingLayout.addView(loadingView, loadingViewParams);
        // The rotation starts at construction, so the spinner is already turning whenever
        // setHeight shows the loading layer.
        loadingView.startAnimation(AnimationFactory.createRotateAnimation());

        coverBackground = new ImageView(this.context);
        coverBackground.setBackgroundColor(Color.parseColor("#333333"));
        coverBackgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        coverBackgroundParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(coverBackground, coverBackgroundParams);

        coverImage = new GifImageView(this.context);
        coverImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        coverImageParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(coverImage, coverImageParams);

        iconImage = new GifImageView(this.context);
        iconImage.setBackgroundResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_ad"));
        iconImage.setOval(true);
        iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        iconParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(iconImage, iconParams);

        titleView = new TextView(this.context);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(titleView, titleParams);

        subtitleView = new TextView(this.context);
        subtitleView.setLines(2);
        subtitleView.setMaxEms(12);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleParams.gravity = Gravity.LEFT | Gravity.TOP;

        cardContentLayout.addView(subtitleView, subtitleParams);

        actionButton = new LinkButton(this.context);
        actionButton.setCornerRadius(5);
        actionButton.setText("查看更多");
        actionButton.setLines(1);
        actionButton.setTextColor(Color.parseColor("#FFFFFF"));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        actionButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        actionButtonParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(actionButton, actionButtonParams);

        likeBackground = new ImageView(this.context);
        likeBackground.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_like_bg"));
        likeBackgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        likeBackgroundParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(likeBackground, likeBackgroundParams);

        likeButton = new ColorMaskImageView(this.context);

        likeButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        likeButtonParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(likeButton, likeButtonParams);

        likeCountView = new TextView(this.context);
        likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // Hidden at first. bind shows it only when the card is already liked, and slideOut hides
        // it again.
        likeCountView.setVisibility(View.INVISIBLE);
        likeCountParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        likeCountParams.gravity = Gravity.LEFT | Gravity.TOP;

        cardContentLayout.addView(likeCountView, likeCountParams);

        plusOneView = new TextView(this.context);
        plusOneView.setText("+1");
        plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // Hidden at first. playPlusOneAnimation attaches an animation to this label but does not
        // change its visibility.
        plusOneView.setVisibility(View.INVISIBLE);
        plusOneParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        plusOneParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardContentLayout.addView(plusOneView, plusOneParams);

        // The loading layer is added before the content layer, so the content draws on top.
        // setHeight and bind toggle the visibility of the two layers to choose which one is seen.
        cardRootLayout.addView(loadingLayout, loadingParams);
        cardRootLayout.addView(cardContentLayout, contentParams);

        setContent(cardRootLayout, rootParams);

    }

    /**
     * Forwards the text to the base class and also stores it as userId. That makes the subtitle
     * part of the liked-state key used by bind.
     */
    @Override
    public final void setSubtitle(String s) {
        super.setSubtitle(s);
        userId = s;
    }

    public final void setIconUrl(String url) {

        // Center-crop is set before the URL is loaded, so the image fills the square that
        // setHeight gives the oval icon.
        iconImage.setScaleType(ScaleType.CENTER_CROP);

        iconImage.setImageUrl(url);
    }

    @Override
    public final void slideIn() {
        super.slideIn();
    }
    
    /**
     * Builds a 500 ms animation set that moves the label and fades it from full to 30% opacity.
     * AnimationSet(true) makes both parts share the set's interpolator. The four-argument
     * TranslateAnimation takes the Animation.ABSOLUTE constants as float deltas, so the X deltas
     * are 0 and the label moves only in Y, by -40 px, which is upward.
     */
    public final void playPlusOneAnimation() {
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, Animation.ABSOLUTE, Animation.ABSOLUTE, -40.0f);
        translate.setDuration(500);

        AlphaAnimation fade = new AlphaAnimation(1f, 0.3f);
        fade.setDuration(500);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(fade);
        set.setFillEnabled(true);

        plusOneView.setAnimation(set);
    }

    /**
     * The like count is hidden at once, and IconBackgroundTask runs 500 ms later. new Handler()
     * binds to the calling thread's Looper, so this must be called on a thread that has one, such
     * as the UI thread.
     */
    @Override
    public final void slideOut() {
        super.slideOut();
        likeCountView.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new IconBackgroundTask(this), 500L);
    }

    /**
     * 解析卡片数据 实体cardData,依顺序解析
     */
    @Override
    public final void bind(CardData cardData) {
        // Data bound before setHeight is dropped, not queued. The caller must bind again after
        // sizing.
        if (height != 0) {
            mTagId = cardData.getTagId();
            if (!TextUtils.isEmpty(cardData.getTitle())) {
                titleView.setText(cardData.getTitle());
            }

            if (!TextUtils.isEmpty(cardData.getDescription())) {
                subtitleView.setText(cardData.getDescription());
            }
            List<ImageInfo> imginfo = cardData.getImages();
            // With two or more images, the second entry is the cover, and each of its non-empty
            // monitor URLs is pinged on its own new thread. With exactly one image, that image is
            // the cover and no ping is sent. For example, images [A, B, C] show B and ping B's
            // monitors. An empty list leaves the previous cover in place.
            if (imginfo != null && imginfo.size() > 0) {
                String cover = "";
                if (imginfo.size() >= 2) {
                    cover = imginfo.get(1).getUrl();
                    if (imginfo.get(1).getPrimaryMonitor() != null) {
                        if (!imginfo.get(1).getPrimaryMonitor().getUrl().equals("")) {
                            new Thread(new AdMonitorPingTask(InteractiveAdView.this,
                                    imginfo.get(1).getPrimaryMonitor().getUrl())).start();
                        }
                    }
                    if (imginfo.get(1).getSecondaryMonitor() != null) {
                        if (!imginfo.get(1).getSecondaryMonitor().getUrl().equals("")) {
                            new Thread(new AdMonitorPingTask(InteractiveAdView.this,
                                    imginfo.get(1).getSecondaryMonitor().getUrl())).start();
                        }
                    }
                } else {
                    cover = imginfo.get(0).getUrl();
                }
                coverImage.setScaleType(ScaleType.CENTER_CROP);
                coverImage.setImageUrl(cover);
            }

            LinkData linkData = cardData.getLink();
            // Without link data, linkUrl is cleared, so the click listeners below open nothing.
            linkUrl = null;
            if (linkData != null) {
                linkUrl = linkData.getLinkUrl();
                if (TextUtils.isEmpty(linkUrl)) {
                    linkUrl = linkData.getDefaultUrl();
                }
            }
            // Both click listeners are re-created on every bind, whether or not linkUrl was found.
            coverImage.setOnClickListener(new AdCoverClickListener(InteractiveAdView.this));
            actionButton.setOnClickListener(new LinkTapListener(InteractiveAdView.this));
            
            // Only the first extra entry is read. Without extras, itemId and likeCount keep their
            // values from the previous bind.
            List<ExtraData> ed = cardData.getExtras();
            if (ed != null && ed.size() > 0) {
                itemId = ed.get(0).getId();
                try {
                    likeCount = Integer.parseInt(ed.get(0).getCount());
                } catch (Exception e) {
                    // keep the previous count
                }
            }
            // The liked state is looked up by userId and mTagId. A liked card shows the count,
            // disables the button and tints the like icon with the theme color. Otherwise the
            // button shows the plain icon, is enabled and gets a click listener. Both branches
            // cast the drawable to BitmapDrawable, so the like resource must be a bitmap drawable.
            if (PreferenceStore.isLiked(mContext, userId, mTagId)) {
                likeCountView.setText("" + (likeCount));
                likeCountView.setVisibility(View.VISIBLE);
                likeButton.setEnabled(false);
                Bitmap likeBitmap = ((BitmapDrawable) context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_like")))
                        .getBitmap();
                likeButton.applyColorMask(likeBitmap, ThemeColor.getColor());
            } else {
                Bitmap likeBitmap = ((BitmapDrawable) context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_like")))
                        .getBitmap();
                likeButton.setBitmap(likeBitmap);
                likeButton.setEnabled(true);
                likeButton.setOnClickListener(new AdLikeClickListener(InteractiveAdView.this));
            }

            // The content layer is revealed, and the spinner hidden, only after all fields are
            // filled.
            cardContentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lays the card out in a 375-unit design space. scale = height / 375, and each width, height
     * and margin is a design value times scale, truncated to int. For example, a height of 750
     * gives scale 2: the card is 430 wide, the cover is 400×420 with a left margin of 30, and the
     * action button is 200×70 at top 640. The method also returns the card to the loading state
     * and calls super.slideIn, so a later bind is needed to show content.
     */
    public final void setHeight(float height) {
        this.height = height;
        scale = this.height / 375;

        cardContentLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        rootParams.width = (int)((scale * 215));
        cardRootLayout.setLayoutParams(rootParams);

        contentParams.width = (int)((scale * 215));
        cardContentLayout.setLayoutParams(contentParams);

        loadingParams.width = (int)((scale * 215));
        loadingLayout.setLayoutParams(loadingParams);

        // The theme color is read again on each call, so a change in ThemeColor appears at the
        // next setHeight. Color.parseColor throws IllegalArgumentException if the string cannot be
        // parsed.
        titleView.setTextColor(Color.parseColor( ThemeColor.getColor()));
        actionButton.setFillColor(Color.parseColor(ThemeColor.getColor()));
        likeCountView.setTextColor(Color.parseColor(ThemeColor.getColor()));
        plusOneView.setTextColor(Color.parseColor(ThemeColor.getColor()));
        coverBackground = new ImageView(context);

        coverBackgroundParams.width = (int)((scale * 200));
        coverBackgroundParams.leftMargin = (int)((scale * 15));
        coverBackgroundParams.topMargin = 0;
        coverBackground.setLayoutParams(coverBackgroundParams);

        // Width 200 plus left margin 15 spans exactly the card's 215 design width. The 15-unit
        // strip at the left stays free for the icon.
        coverImageParams.width = (int)((scale * 200));
        coverImageParams.height = (int)((scale * 210));

        coverImageParams.leftMargin = (int)((scale * 15));
        coverImageParams.topMargin = 0;
        coverImage.setLayoutParams(coverImageParams);

        // The icon spans 0–30 across and 195–225 down, so it sits over the cover's lower-left
        // corner, which ends at 210.
        iconParams.width = (int)((scale * 30));
        iconParams.height = (int)((scale * 30));
        iconParams.leftMargin = 0;
        iconParams.topMargin = (int)((scale * 195));
        iconImage.setLayoutParams(iconParams);

        titleParams.width = (int)((scale * 180));
        titleParams.height = (int)((scale * 28));
        titleParams.leftMargin = (int)((scale * 25));
        titleParams.topMargin = (int)((scale * 220));
        titleView.setLayoutParams(titleParams);

        subtitleParams.width = (int)(scale * 180);
        subtitleParams.height = (int)(scale * 35);
        subtitleParams.leftMargin = (int)(scale * 25);
        subtitleParams.topMargin = (int)(scale * 250);
        subtitleView.setLayoutParams(subtitleParams);

        actionButtonParams.width = (int)((scale * 100));
        actionButtonParams.height = (int)((scale * 35));
        actionButtonParams.leftMargin = (int)((scale * 25));
        actionButtonParams.topMargin = (int)((scale * 320));
        actionButton.setLayoutParams(actionButtonParams);

        // The background and the like button get the same 35-unit box at (135, 320), so the button
        // draws exactly over its background.
        likeBackgroundParams.width = (int)((scale * 35));
        likeBackgroundParams.height = (int)((scale * 35));
        likeBackgroundParams.leftMargin = (int)((scale * 135));
        likeBackgroundParams.topMargin = (int)((scale * 320));
        likeBackground.setLayoutParams(likeBackgroundParams);

        likeButtonParams.width = (int)((scale * 35));
        likeButtonParams.height = (int)((scale * 35));
        likeButtonParams.leftMargin = (int)((scale * 135));
        likeButtonParams.topMargin = (int)((scale * 320));
        likeButton.setLayoutParams(likeButtonParams);

        // The count starts at 170, where the like button's box (135–170) ends.
        likeCountParams.width = (int)((scale * 40));
        likeCountParams.height = (int)((scale * 35));
        likeCountParams.leftMargin = (int)((scale * 170));
        likeCountParams.topMargin = (int)((scale * 330));
        likeCountView.setLayoutParams(likeCountParams);

        // The "+1" label starts at top 315, just above the button's top of 320. The animation then
        // moves it a further 40 px up from there.
        plusOneParams.width = (int)((scale * 40));
        plusOneParams.height = (int)((scale * 35));
        plusOneParams.leftMargin = (int)((scale * 145));
        plusOneParams.topMargin = (int)((scale * 315));
        plusOneView.setLayoutParams(plusOneParams);

        super.slideIn();
    }

}
