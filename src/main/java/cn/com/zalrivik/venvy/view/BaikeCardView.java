/*
 * Builds a card with a loading spinner over a content area. The content area holds an image
 * carousel with indicator dots, an icon, a title, a subtitle, a "查看更多" button and a like control.
 * All views are created once in the constructor and are sized and filled later. applyScaledLayout
 * must run first: it sizes every view from the screen height against a 375-unit design, shows the
 * spinner, slides the card in and starts the 3-second carousel timer. bind then fills in text, the
 * link, the carousel pages and the like state, and finally swaps the spinner for the content.
 * slideOut stops the carousel, clears pages and dots, and resets the icon after 500 ms. The
 * listeners and runnables in this package read and change the package-private fields here
 * directly.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.ArrayList;
import java.util.List;

public final class BaikeCardView extends BaseView {

    /**
     * This copy of the context is used for resources and child views, while the like store is
     * given the inherited mContext.
     */
    Context context;
    /**
     * Pager中的轮播视图列表
     */
    ArrayList<View> cardViews = new ArrayList<>();
    /**
     * Pager位置指示器，也就是下面的一排小圆点
     */
    ArrayList<ImageView> dotViews = new ArrayList<>();
    /**
     * 点击卡片跳转的链接
     */
    String linkUrl = null;
    /**
     * 参与者id，用于点赞向后台发送参与数据
     */
    String actionId = null;
    /**
     * 根据百科卡片原始尺寸适配终端的缩放因子
     */
    private float scale = 1.0f;
    /**
     * 显示高度，在applyScaledLayout中更新
     */
    private float height = 0;
    /**
     * 事件中的初始给出的点赞数量，需要在本地统计数量基础上加 1
     */
    int likeCount = 0;
    /**
     * 用于点赞后本地存储的key
     */
    String videoId = null;
    /**
     * 用于点赞后本地存储的key
     */
    String mTagId = null;

    /**
     * Drives the carousel with a single message (what 0) every 3000 ms. PageChangeListener
     * restarts it on each page change; slideOut and a single-image bind remove it.
     */
    final Handler carouselHandler = new CarouselHandler(this);

    /**
     * outerFrame stacks loadingFrame under contentFrame, and the visibility of these two decides
     * whether the spinner or the card is shown.
     */
    private FrameLayout outerFrame;
    private RelativeLayout.LayoutParams outerParams;
    private FrameLayout contentFrame;
    private FrameLayout.LayoutParams contentParams;
    private FrameLayout loadingFrame;
    private FrameLayout.LayoutParams loadingParams;
    private ImageView loadingImage;
    private FrameLayout.LayoutParams loadingImageParams;

    /**
     * 图片轮播区背景图
     */
    private ImageView backgroundImage;
    /**
     * Each view keeps its own LayoutParams object so that applyScaledLayout can change sizes and
     * margins in place and apply them again.
     */
    private FrameLayout.LayoutParams backgroundParams;
    /**
     * 图片轮播区
     */
    ViewPager pager;
    private FrameLayout.LayoutParams pagerParams;
    /**
     * 图片轮播指示小圆点背景容器
     */
    private ViewGroup dotsContainer;
    private FrameLayout.LayoutParams dotsParams;
    /**
     * 左下角的应用小图标
     */
    GifImageView iconView;
    private FrameLayout.LayoutParams iconParams;
    /**
     * 卡片标题
     */
    private TextView titleView;
    private FrameLayout.LayoutParams titleParams;
    /**
     * 卡片副标题
     */
    private TextView subtitleView;
    private FrameLayout.LayoutParams subtitleParams;
    /**
     * 卡片右下角“查看更多”按钮
     */
    private LinkButton moreButton;
    private FrameLayout.LayoutParams moreParams;
    /**
     * 点赞按钮背景
     */
    private ImageView likeIcon;
    private FrameLayout.LayoutParams likeIconParams;
    /**
     * 实际点赞按钮
     */
    ColorMaskImageView likeButton;
    private FrameLayout.LayoutParams likeButtonParams;
    /**
     * 点赞数本地统计的数字显示
     */
    TextView likeCountView;
    private FrameLayout.LayoutParams likeCountParams;
    /**
     * 点赞加一时显示“+1”文字的显示
     */
    TextView plusOneView;
    private FrameLayout.LayoutParams plusOneParams;

    /**
     * Every view starts with wrap or match sizes; real pixel sizes are only set by
     * applyScaledLayout.
     */
    public BaikeCardView(Context context) {
        super(context);
        this.context = context;
        outerFrame = new FrameLayout(this.context);
        outerParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentFrame = new FrameLayout(context);
        contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadingFrame = new FrameLayout(context);
        loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

        loadingImage = new ImageView(context);
        loadingImage.setBackgroundResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingFrame.addView(loadingImage, loadingImageParams);
        // The spinner starts rotating at construction, before any layout or data exists.
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());

        // 图片显示区背景色
        backgroundImage = new ImageView(context);
        backgroundImage.setBackgroundColor(Color.parseColor("#333333"));
        backgroundParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(backgroundImage, backgroundParams);

        // 轮播区
        pager = new ViewPager(this.context);
        pagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pagerParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(pager, pagerParams);

        // 轮播指示背景
        dotsContainer = new FrameLayout(context);
        // The dot container spans the full height, and only its top margin, set in
        // applyScaledLayout, places the dots.
        dotsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dotsParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        contentFrame.addView(dotsContainer, dotsParams);

        // 图标
        iconView = new GifImageView(context);
        iconView.setBackgroundResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_baike"));
        iconView.setOval(true);
        iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(iconView, iconParams);

        // 标题
        titleView = new TextView(context);
        titleView.getPaint().setFakeBoldText(true);
        // The title is limited to one line of up to 10 ems; the subtitle below gets two lines of
        // up to 12 ems.
        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(titleView, titleParams);

        // 副标题
        subtitleView = new TextView(context);
        subtitleView.setLines(2);
        subtitleView.setMaxEms(12);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        subtitleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(subtitleView, subtitleParams);

        // 查看更多按钮
        moreButton = new LinkButton(context);
        moreButton.setCornerRadius(5);
        moreButton.setText("查看更多");
        moreButton.setLines(1);
        moreButton.setTextColor(Color.parseColor("#FFFFFF"));
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        moreParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        moreParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(moreButton, moreParams);

        // 点赞按钮背景
        likeIcon = new ImageView(context);
        likeIcon.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_like_bg"));
        likeIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        likeIconParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(likeIcon, likeIconParams);

        // 点赞按钮
        likeButton = new ColorMaskImageView(context);
        likeButtonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        likeButtonParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(likeButton, likeButtonParams);

        // 点赞数统计显示
        likeCountView = new TextView(context);
        likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        likeCountView.setVisibility(View.INVISIBLE);
        likeCountParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        likeCountParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(likeCountView, likeCountParams);

        // 点赞数+1的文字提示
        plusOneView = new TextView(context);
        plusOneView.setText("+1");
        plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        plusOneView.setVisibility(View.INVISIBLE);
        plusOneParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        plusOneParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(plusOneView, plusOneParams);

        // loadingFrame is added first, so contentFrame is drawn above it whenever both are
        // visible.
        outerFrame.addView(loadingFrame, loadingParams);
        outerFrame.addView(contentFrame, contentParams);
        setContent(outerFrame, outerParams);
    }

    @Override
    public final void setSubtitle(String subtitle) {
        super.setSubtitle(subtitle);
        // The subtitle is also stored as videoId, which together with mTagId forms the key under
        // which PreferenceStore remembers a like.
        this.videoId = subtitle;
    }

    /**
     * 设置并调整左下角图标显示
     * @param url 图标Url
     */
    public final void setIconUrl(String url) {
        // Centre-crop fills the oval icon without distortion, whatever the image's aspect ratio.
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageUrl(url);
    }

    @Override
    public final void slideIn() {
        super.slideIn();
    }

    /**
     * 执行“+1”的同时上移加透明度减的动画
     */
    public final void playPlusOneAnimation() {
        // The "+1" text rises 40 px while fading from full to 0.3 alpha over 500 ms. The
        // AnimationSet is built with true, so both parts share one interpolator.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -40);
        translateAnimation.setDuration(500);
        Animation alphaAnimation = new AlphaAnimation(1, 0.3F);
        alphaAnimation.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        plusOneView.setAnimation(animationSet);
    }

    @Override
    public final void slideOut() {
        super.slideOut();
        // Removing the carousel message stops page changes on the hidden card. The page and dot
        // lists are emptied so the next bind starts from nothing.
        likeCountView.setVisibility(View.INVISIBLE);
        carouselHandler.removeMessages(0);
        cardViews = new ArrayList<>();
        dotsContainer.removeAllViews();
        dotViews.clear();
        // The Handler is bound to the calling thread's looper and restores the icon background 500
        // ms later through IconResetRunnable.
        new Handler().postDelayed(new IconResetRunnable(this), 500L);
    }

    /**
     * 应用原始价尺寸进行缩放，确定具体显示大小
     */
    public final void applyScaledLayout() {
        // scale maps the 375-unit design height onto the screen. A height of 750 px gives scale
        // 2.0, so the 215-unit width becomes 430 px. A height of 667 gives about 1.7787, and 215 *
        // 1.7787 = 382.4 truncates to 382.
        height = DensityHelper.getHeight(context);
        scale = height / 375.0f;
        // The content stays hidden behind the spinner until bind succeeds.
        contentFrame.setVisibility(View.INVISIBLE);
        loadingFrame.setVisibility(View.VISIBLE);

        outerParams.width = (int) (scale * 215);
        outerFrame.setLayoutParams(outerParams);

        contentParams.width = (int) (scale * 215);
        contentFrame.setLayoutParams(contentParams);

        loadingParams.width = (int) (scale * 215);
        loadingFrame.setLayoutParams(loadingParams);

        // The theme color string is parsed for each use; Color.parseColor throws
        // IllegalArgumentException if the string is not a color it recognises.
        titleView.setTextColor(Color.parseColor(ThemeColor.getColor()));
        moreButton.setThemeColor(Color.parseColor(ThemeColor.getColor()));
        plusOneView.setTextColor(Color.parseColor(ThemeColor.getColor()));
        likeCountView.setTextColor(Color.parseColor(ThemeColor.getColor()));

        backgroundImage = new ImageView(context);
        backgroundParams.width = (int) (scale * 200);
        backgroundParams.leftMargin = (int) (scale * 15);
        backgroundParams.topMargin = 0;
        backgroundImage.setLayoutParams(backgroundParams);

        // The pager is a 200 by 210 unit box with a 15-unit left inset. The elements below are
        // placed relative to that box.
        pagerParams.width = (int) (scale * 200);
        pagerParams.height = (int) (scale * 210);
        pagerParams.leftMargin = (int) (scale * 15);
        pagerParams.topMargin = 0;
        pager.setLayoutParams(pagerParams);

        // A top margin of 190 puts the dots inside the bottom of the 210-unit-tall pager.
        dotsParams.topMargin = (int) (scale * 190);
        dotsContainer.setLayoutParams(dotsParams);

        // The 30-unit icon starts at 195 at the left edge, so it overlaps the pager's lower-left
        // corner.
        iconParams.width = (int) (scale * 30);
        iconParams.height = (int) (scale * 30);
        iconParams.leftMargin = 0;
        iconParams.topMargin = (int) (scale * 195);
        iconView.setLayoutParams(iconParams);

        // The title starts at 220, just below the pager's 210-unit bottom, and the subtitle
        // follows at 250.
        titleParams.width = (int) (scale * 180);
        titleParams.height = (int) (scale * 28);
        titleParams.leftMargin = (int) (scale * 25);
        titleParams.topMargin = (int) (scale * 220);
        titleView.setLayoutParams(titleParams);

        subtitleParams.width = (int) (scale * 180);
        subtitleParams.height = (int) (scale * 35);
        subtitleParams.leftMargin = (int) (scale * 25);
        subtitleParams.topMargin = (int) (scale * 250);
        subtitleView.setLayoutParams(subtitleParams);

        moreParams.width = (int) (scale * 100);
        moreParams.height = (int) (scale * 35);
        moreParams.leftMargin = (int) (scale * 25);
        moreParams.topMargin = (int) (scale * 320);
        moreButton.setLayoutParams(moreParams);

        // likeIcon and likeButton share the same 35-unit square at (135, 320), and likeButton was
        // added later, so it is drawn over its background.
        likeIconParams.width = (int) (scale * 35);
        likeIconParams.height = (int) (scale * 35);
        likeIconParams.leftMargin = (int) (scale * 135);
        likeIconParams.topMargin = (int) (scale * 320);
        likeIcon.setLayoutParams(likeIconParams);

        likeButtonParams.width = (int) (scale * 35);
        likeButtonParams.height = (int) (scale * 35);
        likeButtonParams.leftMargin = (int) (scale * 135);
        likeButtonParams.topMargin = (int) (scale * 320);
        likeButton.setLayoutParams(likeButtonParams);

        // The count sits at 170 units, right after the like button's right edge (135 + 35). The
        // "+1" sits at (145, 315), slightly above the button, so it rises from there.
        likeCountParams.width = (int) (scale * 40);
        likeCountParams.height = (int) (scale * 35);
        likeCountParams.leftMargin = (int) (scale * 170);
        likeCountParams.topMargin = (int) (scale * 330);
        likeCountView.setLayoutParams(likeCountParams);
        plusOneParams.width = (int) (scale * 40);
        plusOneParams.height = (int) (scale * 35);
        plusOneParams.leftMargin = (int) (scale * 145);
        plusOneParams.topMargin = (int) (scale * 315);
        plusOneView.setLayoutParams(plusOneParams);

        // super.slideIn is called directly; this class's override of slideIn adds nothing to it.
        super.slideIn();
        // The first carousel step comes after 3000 ms. If the card has fewer than two pages by
        // then, CarouselHandler drops the message and the loop ends.
        carouselHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    @Override
    public final void bind(cn.com.zalrivik.venvy.model.card.CardData cardData) {
        // height is 0 until applyScaledLayout runs, so a bind before that changes nothing and the
        // spinner stays.
        if (height != 0) {

            // 从数据更新以下字段的内容，适配终端像素
            mTagId = cardData.getTagId();

            // An empty title or description leaves the text from the previous bind in place.
            if (!TextUtils.isEmpty(cardData.getTitle())) { // 标题
                titleView.setText(cardData.getTitle());
            }

            final List<cn.com.zalrivik.venvy.model.card.ImageData> imageDatas = cardData.getLinks(); // 点击跳转链接
            // linkUrl is reset first, so a card without links does not keep the previous card's
            // link; the click listeners then do nothing.
            linkUrl = null;
            if (imageDatas != null && imageDatas.size() > 0) {
                linkUrl = imageDatas.get(0).getUrl();
            }

            if (!TextUtils.isEmpty(cardData.getDescription())) { //描述文字
                subtitleView.setText(cardData.getDescription());
            }

            final List<cn.com.zalrivik.venvy.model.card.ImageInfo> imageInfos = cardData.getImages(); // 图片轮播图列表
            if (imageInfos != null && imageInfos.size() > 0) {
                // Two or more images make a carousel; exactly one is shown alone; none leaves the
                // pager with its previous adapter.
                if (imageInfos.size() >= 2) { // 多个图片，轮播

                    // 预加载部分
                    if (imageInfos.get(1).getPreload() != null && !imageInfos.get(1).getPreload().getUrl().equals("")) {
                        UrlPrefetchRunnable prefetchRunnable = new UrlPrefetchRunnable(this, imageInfos.get(1).getPreload().getUrl());
                        new Thread(prefetchRunnable).start();
                    }
                    if (imageInfos.get(1).getExtraPreload() != null && !imageInfos.get(1).getExtraPreload().getUrl().equals("")) {
                        UrlPrefetchRunnable prefetchRunnable = new UrlPrefetchRunnable(this, imageInfos.get(1).getExtraPreload().getUrl());
                        new Thread(prefetchRunnable).start();
                    }

                    dotsContainer.setVisibility(View.VISIBLE);
                    cardViews = new ArrayList<>();
                    GifImageView baserCard;
                    // Each image becomes its own page, and every page sends clicks to the same
                    // linkUrl.
                    for (cn.com.zalrivik.venvy.model.card.ImageInfo imageInfo : imageInfos) {
                        baserCard = new GifImageView(context);
                        baserCard.setScaleType(ImageView.ScaleType.FIT_XY);
                        baserCard.setImageUrl(imageInfo.getUrl());
                        baserCard.setOnClickListener(new ImageLinkClickListener(this));
                        cardViews.add(baserCard);
                    }

                    // The dots are rebuilt as one 20 by 20 px dot per page, spaced 40 px apart.
                    // For 3 pages the left margins are 0, 40 and 80, and the first dot is focused
                    // because the pager is reset to page 0 below.
                    dotsContainer.removeAllViews();
                    dotViews.clear();
                    for (int i = 0; i < cardViews.size(); i++) {
                        final ImageView imageView = new ImageView(context);
                        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(20, 20);
                        dotParams.leftMargin = i * 40;
                        dotViews.add(imageView);
                        if (i == 0) {
                            dotViews.get(i).setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_baike_focus"));
                        } else {
                            dotViews.get(i).setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_baike_unfocus"));
                        }
                        dotsContainer.addView(dotViews.get(i), dotParams);
                    }

                } else { // 单个图片，直接显示
                    // With one image there is nothing to rotate, so the pending carousel message
                    // is removed and the dots are hidden and cleared.
                    carouselHandler.removeMessages(0);
                    dotsContainer.setVisibility(View.INVISIBLE);

                    cardViews = new ArrayList<>();
                    GifImageView baseCard = new GifImageView(context);
                    baseCard.setScaleType(ImageView.ScaleType.FIT_XY);
                    baseCard.setImageUrl(imageInfos.get(0).getUrl());
                    baseCard.setOnClickListener(new TextLinkClickListener(this));
                    cardViews.add(baseCard);
                    dotsContainer.removeAllViews();
                    dotViews.clear();
                }

                // A new adapter is made on each bind. Old page listeners are cleared before adding
                // a PageChangeListener, so repeated binds leave exactly one.
                final PageListAdapter pageListAdapter = new PageListAdapter(cardViews);
                pager.setAdapter(pageListAdapter);
                pager.setCurrentItem(0);
                pager.clearOnPageChangeListeners();
                pager.addOnPageChangeListener(new PageChangeListener(this));
            }

            moreButton.setOnClickListener(new ButtonLinkClickListener(this)); // “查看更多”的响应

            // 读取参与者的id（actionId）和点赞数量，并根据本地存储决定是否显示为可点赞状态
            final List<cn.com.zalrivik.venvy.model.extra.ExtraData> extraDatas = cardData.getExtras();
            // The first extra entry supplies actionId and the like count. A count that is not a
            // valid integer leaves likeCount at its previous value, and no extras at all leaves
            // both fields unchanged.
            if (extraDatas != null && extraDatas.size() > 0) {
                actionId = extraDatas.get(0).getId();
                try {
                    likeCount = Integer.parseInt(extraDatas.get(0).getCount());
                } catch (Exception e) {

                }
            }

            // An earlier like stored for this videoId and tag shows likeCount as it is, disables
            // the button and tints the icon with the theme color. Only the click handler shows
            // likeCount plus one.
            if (PreferenceStore.isLiked(mContext, videoId, mTagId)) {
                likeCountView.setText("" + likeCount);
                likeCountView.setVisibility(View.VISIBLE);
                likeButton.setEnabled(false);
                final Drawable drawable = this.context.getResources()
                        .getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_like"));
                // The cast requires the like drawable resource to be a BitmapDrawable; any other
                // kind throws ClassCastException.
                final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                likeButton.applyColorMask(bitmap, ThemeColor.getColor());
            } else {
                final Drawable drawable = this.context.getResources()
                        .getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_like"));
                final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // A card not yet liked shows the plain icon, enables the button and attaches the
                // like handler.
                likeButton.setBitmap(bitmap);
                likeButton.setEnabled(true);
                likeButton.setOnClickListener(new BaikeLikeClickListener(this));
            }

            // Only a bind that ran to the end replaces the spinner with the content.
            contentFrame.setVisibility(View.VISIBLE);
            loadingFrame.setVisibility(View.INVISIBLE);
        }
    }
}
