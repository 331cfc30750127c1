/*
 * Builds a task card with a main image, three thumbnails, a title, a subtitle and an action
 * button, laid over a loading layer with a spinning image. applyScale must run first: it stores
 * the height, sizes every child from a 375-unit-tall design, shows the loading layer and slides
 * the panel in. bindData does nothing until that height is set. It then fills the views and keeps
 * a flag in PreferenceStore, under the card id, for each of the three thumbnail positions bound.
 * The button's link is enabled only when all three flags are set. slideOut also schedules
 * CardResetTask to bring back the dimmed defaults.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.card.CardDetail;
import cn.com.zalrivik.venvy.model.card.ImageInfo;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.Date;
import java.util.List;

public final class TaskCardView extends BaseView {
    private Context context;
    /**
     * Stays zero until applyScale runs, and bindData skips all work while it is zero.
     */
    private float height = 0;

    private FrameLayout outerLayout;
    private RelativeLayout.LayoutParams outerParams;

    private FrameLayout cardContentLayout;
    private FrameLayout.LayoutParams contentParams;

    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private ImageView loadingImage;
    private FrameLayout.LayoutParams loadingImageParams;
    private ImageView coverBackground;
    private FrameLayout.LayoutParams coverBackgroundParams;
    private GifImageView mainImage;
    private FrameLayout.LayoutParams mainImageParams;
    private GifImageView iconImage;
    private FrameLayout.LayoutParams iconParams;
    private GifImageView thumbImage1;
    ColorMaskImageView thumbMask1;
    private FrameLayout.LayoutParams thumbParams1;
    private GifImageView thumbImage2;
    ColorMaskImageView thumbMask2;
    private FrameLayout.LayoutParams thumbParams2;
    private GifImageView thumbImage3;
    ColorMaskImageView thumbMask3;
    private FrameLayout.LayoutParams thumbParams3;
    private TextView titleView;
    private FrameLayout.LayoutParams titleParams;
    private TextView subtitleView;
    private FrameLayout.LayoutParams subtitleParams;
    TextView actionButton;
    private FrameLayout.LayoutParams actionParams;

    private Bitmap defaultBg;
    private Bitmap defaultCover;

    /**
     * Pixels per design unit, set by applyScale as height / 375.
     */
    private float scale = 1;

    public TaskCardView(Context context) {
        super(context);

        this.context = context;
        // Both bitmaps come from drawables looked up by name. Thumbnail masks show defaultBg
        // before their position's flag is set and defaultCover after.
        defaultBg = ((BitmapDrawable) this.context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"venvy_iva_sdk_card_default_bg"))).getBitmap();
        defaultCover = ((BitmapDrawable) this.context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"venvy_iva_sdk_card_default"))).getBitmap();

        outerLayout = new FrameLayout(this.context);
        outerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        cardContentLayout = new FrameLayout(this.context);
        contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The loading layer is a dark backdrop with a rotating image. applyScale shows it until
        // bindData swaps in the content layer.
        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
        loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

        loadingImage = new ImageView(this.context);
        loadingImage.setBackgroundResource(ResourceUtils.getDrawableId(context,"venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());

        // Children are added bottom to top, so the dark cover background is drawn first and the
        // title, subtitle and action button last.
        coverBackground = new ImageView(this.context);
        coverBackground.setBackgroundColor(Color.parseColor("#333333"));
        coverBackgroundParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        cardContentLayout.addView(coverBackground, coverBackgroundParams);

        mainImage = new GifImageView(this.context);
        mainImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        cardContentLayout.addView(mainImage, mainImageParams);

        iconImage = new GifImageView(this.context);
        iconImage.setBackgroundResource(ResourceUtils.getDrawableId(this.context,"venvy_iva_sdk_icon_card"));
        iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardContentLayout.addView(iconImage, iconParams);

        thumbImage1 = new GifImageView(this.context);
        thumbImage1.setCornerRadius(10);
        thumbImage1.setOval(false);
        thumbImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        thumbMask1 = new ColorMaskImageView(this.context);
        thumbMask1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbMask1.setBackgroundColor(Color.parseColor("#53000000"));
        // Each mask shares its thumbnail's LayoutParams object and is added right after it, so it
        // lies exactly over the image. applyScale sizes both through that one object.
        thumbParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardContentLayout.addView(thumbImage1, thumbParams1);
        cardContentLayout.addView(thumbMask1, thumbParams1);

        thumbImage2 = new GifImageView(this.context);
        thumbImage2.setCornerRadius(10);
        thumbImage2.setOval(false);
        thumbImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        thumbMask2 = new ColorMaskImageView(this.context);
        thumbMask2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbMask2.setBackgroundColor(Color.parseColor("#53000000"));
        thumbParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardContentLayout.addView(thumbImage2, thumbParams2);
        cardContentLayout.addView(thumbMask2, thumbParams2);

        thumbImage3 = new GifImageView(this.context);
        thumbImage3.setCornerRadius(10);
        thumbImage3.setOval(false);
        thumbImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        thumbMask3 = new ColorMaskImageView(this.context);
        thumbMask3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbMask3.setBackgroundColor(Color.parseColor("#53000000"));
        thumbParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardContentLayout.addView(thumbImage3, thumbParams3);
        cardContentLayout.addView(thumbMask3, thumbParams3);

        titleView = new TextView(this.context);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(Color.parseColor(ThemeColor.getColor()));
        // The title is fake-bold, one line and at most 10 ems wide. The subtitle below allows two
        // lines within 12 ems.
        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardContentLayout.addView(titleView, titleParams);

        subtitleView = new TextView(this.context);
        subtitleView.setLines(2);
        subtitleView.setMaxEms(12);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardContentLayout.addView(subtitleView, subtitleParams);

        actionButton = new TextView(this.context);
        // Disabled look: a transparent fill with a 2 px white outline. CardResetTask rebuilds the
        // same drawable.
        GradientDrawable actionButtonDisableBg = new GradientDrawable();
        actionButtonDisableBg.setColor(Color.TRANSPARENT);
        actionButtonDisableBg.setCornerRadius(5);
        actionButtonDisableBg.setStroke(2, Color.WHITE);
        actionButton.setBackgroundDrawable(actionButtonDisableBg);
        actionButton.setEnabled(false);
        actionButton.setLines(1);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(Color.parseColor("#FFFFFF"));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        actionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardContentLayout.addView(actionButton, actionParams);
        // The loading layer sits under the content layer. applyScale and bindData switch which of
        // the two is visible.
        outerLayout.addView(loadingLayout, loadingParams);
        outerLayout.addView(cardContentLayout, contentParams);
        setContent(outerLayout, outerParams);
    }

    @Override
    public void setSubtitle(String subtitle) {
        super.setSubtitle(subtitle);
    }

    /**
     * Key and file name for the stored tap time. CardClickListener writes the tap time here, and
     * bindData reads it to decide whether to clear the card's stored flags.
     */
    String storageKey;

    @Override
    public void bindData(CardData data, int index) {
        // Only applyScale sets the height, so a bind before it leaves the loading layer showing.
        if (height != 0) {
            List<ImageInfo> iconImages = data.getImages();
            // Only the first image's URL is used, and it goes to the main image.
            if (iconImages != null && iconImages.size() > 0) {
                String iconUrl = iconImages.get(0).getUrl();

                mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mainImage.setImageUrl(iconUrl);
            }

            String name = data.getTitle();
            // An empty title or offer leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(name)) {
                titleView.setText(name);
            }

            CardDetail card = data.getDetail();
            if (card != null) {
                String offer = card.getOffer();
                if (!TextUtils.isEmpty(offer)) {
                    subtitleView.setText(offer);
                }
            }

            String cardId = data.getId();

            // Reads the last action-button tap time. If one is stored and
            // ColorUtil.intervalBetween from it to now reaches 4800, both the card id's flags and
            // the stored tap time are cleared, so collection starts over.
            long lastClickMili = PreferenceStore.getLong(mContext, storageKey, storageKey);
            long currentMili = System.currentTimeMillis();
            int dayInterval = ColorUtil.intervalBetween(new Date(lastClickMili), new Date(currentMili));
            if (lastClickMili != 0 && dayInterval >= 4800) {
                PreferenceStore.clear(mContext, cardId);
                PreferenceStore.clear(mContext, storageKey);
            }

            CardDetail detail = data.getDetail();
            if (detail != null) {
                String action = detail.getButtonText();
                if (!TextUtils.isEmpty(action)) {
                    actionButton.setText(action);
                }

                // Each thumbnail loads the matching card image. A thumbnail is revealed when it is
                // the position being bound or its flag was stored on an earlier bind: its mask
                // switches to defaultCover tinted with the theme color and its dim background is
                // cleared.
                if (detail.getCardImages() != null) {
                    thumbImage1.setImageUrl(data.getDetail().getCardImages().get(0).getUrl());
                    thumbImage2.setImageUrl(data.getDetail().getCardImages().get(1).getUrl());
                    thumbImage3.setImageUrl(data.getDetail().getCardImages().get(2).getUrl());

                    // Any exception while masking or saving is printed, and the flag counting
                    // below still runs.
                    try {
                        if (index == 0 || PreferenceStore.getBoolean(mContext, cardId, cardId + 0)) {
                            thumbMask1.applyColorMask(defaultCover, ThemeColor.getColor());
                            thumbMask1.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        if (index == 1 || PreferenceStore.getBoolean(mContext, cardId, cardId + 1)) {
                            thumbMask2.applyColorMask(defaultCover, ThemeColor.getColor());
                            thumbMask2.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        if (index == 2 || PreferenceStore.getBoolean(mContext, cardId, cardId + 2)) {
                            thumbMask3.applyColorMask(defaultCover, ThemeColor.getColor());
                            thumbMask3.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        // Saves the flag for this position under the key cardId + index; for
                        // example "abc" + 1 gives "abc1". bind() passes -1, which writes "abc-1",
                        // a key the counts below never read.
                        PreferenceStore.putBoolean(mContext, cardId, cardId + index, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Counts the stored flags for positions 0 to 2, including any flag just saved
                // above. For example, index 1 with only position 0 stored before gives 2. A count
                // of 0 to 2 replaces the button text with a fixed message about how many remain.
                // With 3, the detail's button text set above stays.
                int count = 0;
                if (PreferenceStore.getBoolean(mContext, cardId, cardId + 0)) {
                    count++;
                }

                if (PreferenceStore.getBoolean(mContext, cardId, cardId + 1)) {
                    count++;
                }


                if (PreferenceStore.getBoolean(mContext, cardId, cardId + 2)) {
                    count++;
                }
                if (count == 0) {
                    actionButton.setText("还差三张哦");
                } else if (count == 1) {
                    actionButton.setText("还差两张哦");
                } else if (count == 2) {
                    actionButton.setText("还差一张哦");
                }

                // With all three flags set, the button gets a filled theme-colored background,
                // becomes enabled and opens the detail's link through CardClickListener.
                if (PreferenceStore.getBoolean(mContext, cardId, cardId + 0) && PreferenceStore.getBoolean(mContext, cardId, cardId + 1) && PreferenceStore.getBoolean(mContext, cardId, cardId + 2)) {
                    GradientDrawable actionButtonBg = new GradientDrawable();
                    actionButtonBg.setColor(Color.parseColor(ThemeColor.getColor()));
                    actionButtonBg.setCornerRadius(5);
                    actionButton.setBackgroundDrawable(actionButtonBg);
                    actionButton.setEnabled(true);

                    String linkUrl = detail.getLink();
                    actionButton.setOnClickListener(new CardClickListener(this,linkUrl));
                }
            }
            // Swaps the loading layer for the filled content layer.
            cardContentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void slideIn() {
        super.slideIn();
    }

    @Override
    public void slideOut() {
        super.slideOut();
        // Waits the same 500 ms as the slide animation before bringing back the dimmed defaults,
        // so the reset runs after the panel has slid out.
        new Handler().postDelayed(new CardResetTask(this), 500);
    }

    @Override
    public void bind(CardData data) {
        super.bind(data);
    }

    /**
     * Scales every child from a design 215 units wide and 375 tall to the given pixel height. For
     * example, height 750 gives scale 2: the card is 430 px wide, the thumbnails are 100 by 140 px
     * at left 50, 170 and 290 and top 350, and the button is 360 by 70 px at top 650. The int
     * casts truncate, so height 500 (scale 1.333...) turns 215 units into 286 px.
     */
    public void applyScale(float height){
        this.height = height;
        scale=this.height/375;

        // Shows the loading layer until the next bindData fills and reveals the content.
        cardContentLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        // 外层布局
        outerParams.width = (int) (215*scale);
        outerLayout.setLayoutParams(outerParams);

        //整体模板
        contentParams.width = (int) (215*scale);
        cardContentLayout.setLayoutParams(contentParams);

        //loading模板
        loadingParams.width = (int) (215*scale);
        loadingLayout.setLayoutParams(loadingParams);

        //背景
        coverBackgroundParams.width = (int) (200*scale);
        coverBackgroundParams.leftMargin = (int) (15*scale);
        coverBackgroundParams.topMargin = 0;
        coverBackgroundParams.gravity = Gravity.LEFT | Gravity.TOP;
        coverBackground.setLayoutParams(coverBackgroundParams);

        //主图
        mainImageParams.width = (int) (200*scale);
        mainImageParams.height = (int) (160*scale);
        mainImageParams.leftMargin = (int) (15*scale);
        mainImageParams.topMargin = 0;
        mainImageParams.gravity = Gravity.LEFT | Gravity.TOP;
        mainImage.setLayoutParams(mainImageParams);

        //封面icon
        iconParams.width = (int) (30*scale);
        iconParams.height = (int) (30*scale);
        iconParams.leftMargin = 0;
        iconParams.topMargin = (int) (145*scale);
        iconParams.gravity = Gravity.LEFT | Gravity.TOP;
        iconImage.setLayoutParams(iconParams);

        // Resets each mask to defaultBg tinted with the theme color; bindData later reveals the
        // positions whose flags are set.
        thumbMask1.applyColorMask(defaultBg, ThemeColor.getColor());
        // Thumbnails are 50 by 70 units, 60 apart at left 25, 85 and 145, in a row from 175 to
        // 245.
        thumbParams1.width = (int) (50*scale);
        thumbParams1.height = (int) (70*scale);
        thumbParams1.leftMargin = (int) (25*scale);
        thumbParams1.topMargin = (int) (175*scale);
        thumbParams1.gravity = Gravity.LEFT | Gravity.TOP;

        thumbImage1.setLayoutParams(thumbParams1);
        thumbMask1.setLayoutParams(thumbParams1);
        thumbMask2.applyColorMask(defaultBg, ThemeColor.getColor());
        thumbParams2.width = (int) (50*scale);
        thumbParams2.height = (int) (70*scale);
        thumbParams2.leftMargin = (int) (85*scale);
        thumbParams2.topMargin = (int) (175*scale);
        thumbParams2.gravity = Gravity.LEFT | Gravity.TOP;
        thumbImage2.setLayoutParams(thumbParams2);
        thumbMask2.setLayoutParams(thumbParams2);
        thumbMask3.applyColorMask(defaultBg, ThemeColor.getColor());
        thumbParams3.width = (int) (50*scale);
        thumbParams3.height = (int) (70*scale);
        thumbParams3.leftMargin = (int) (145*scale);
        thumbParams3.topMargin = (int) (175*scale);
        thumbParams3.gravity = Gravity.LEFT | Gravity.TOP;
        thumbImage3.setLayoutParams(thumbParams3);
        thumbMask3.setLayoutParams(thumbParams3);

        //标题部分
        titleParams.width = (int) (180*scale);
        titleParams.height = (int) (28*scale);
        titleParams.leftMargin = (int) (25*scale);
        titleParams.topMargin = (int) (255*scale);
        titleParams.gravity = Gravity.LEFT | Gravity.TOP;
        titleView.setLayoutParams(titleParams);

        //副标题部分
        subtitleParams.width = (int) (180*scale);
        subtitleParams.height = (int) (32*scale);
        subtitleParams.leftMargin = (int) (25*scale);
        subtitleParams.topMargin = (int) (282*scale);
        subtitleParams.gravity = Gravity.LEFT | Gravity.TOP;
        subtitleView.setLayoutParams(subtitleParams);

        //按钮部分
        actionParams.width = (int) (180*scale);
        actionParams.height = (int) (35*scale);
        actionParams.leftMargin = (int) (25*scale);
        actionParams.topMargin = (int) (325*scale);
        actionParams.gravity = Gravity.LEFT | Gravity.TOP;
        actionButton.setLayoutParams(actionParams);

        // Calls BaseView.slideIn directly, which still does nothing once autoShow is off.
        super.slideIn();
    }
}
