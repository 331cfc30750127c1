/*
 * Builds a marker widget from a rounded title label and a 70dp icon block, where a round GIF icon
 * sits over a pulsing background image. initView creates the views, and the layout methods use
 * them without null checks, so initView must run first. setIconUrl sets the icon, or a default
 * chosen by the type code, and restarts a daemon Timer. On each tick BreathTask posts phase 1 or 2
 * to BreathHandler, which swaps fade-in and fade-out animations onto breathImage; index, running
 * and handler are the state those classes share. setTitle caches the total width, and layoutLeft
 * or layoutRight puts the icon on one side with the label extending away from it.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 呼吸标组件
 */
public final class IvaBreathView extends BaseWidget {

    // 上下文
    private Context mContext;
    // 图标
    private GifImageView gifIcon;
    // 文字
    private TextView titleView;
    // 逻辑类型
    private int mIvaType = 1;
    // 文字背景颜色
    private String bgColor = null;
    // title容器
    private FrameLayout titleContainer;
    // icon容器
    private FrameLayout iconContainer;
    // 背景图片
    ImageView breathImage;
    // 定时器
    private Timer timer;
    // 索引
    int index = 0;
    // 标志位
    boolean running = true;
    // 处理器
    public Handler handler = new BreathHandler(this);

    /**
     * @param context 上下文
     * @param type    逻辑类型
     */
    public IvaBreathView(Context context, int type) {
        super(context);
        // Assigned after super(context) returns; setIconUrl reads it to pick the default icon.
        mIvaType = type;
    }

    // 渐显动画
    static Animation fadeInAnimation() {
        // Goes from alpha 0.1 to 1.0 over 1500 ms and keeps the final alpha, so with the 2000 ms
        // timer period the halo holds full opacity for about 500 ms before the fade-out. Each call
        // builds a new instance, so every handler message gets its own animation.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(1500);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }

    // 渐隐动画
    static Animation fadeOutAnimation() {
        // Mirror of fadeInAnimation, from 1.0 down to 0.1, so the halo never fully disappears
        // between pulses.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
        animation.setDuration(1500);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }

    @Override
    public final void setIconUrl(String url) {
        super.setIconUrl(url);
        // The literal string "null" counts as no URL. If gifIcon is null nothing is set, and a
        // type code other than 1, 2, 8, 101, 102 or 103 leaves the icon with whatever image it
        // already had.
        if (TextUtils.isEmpty(url) || url.equals("null") || gifIcon == null) {
            // 没有图标地址时按逻辑类型使用默认图标
            if (mIvaType == 1 && gifIcon != null) {
                // Type codes 1 and 2 share this default resource.
                gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_baike"));
            } else if (mIvaType == 8 && gifIcon != null) {
                gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_ad"));
            } else if (mIvaType == 2 && gifIcon != null) {
                gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_baike"));
            } else if (mIvaType == 101 && gifIcon != null) {
                gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_figure"));
            } else if (mIvaType == 102 && gifIcon != null) {
                gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_site"));
            } else if (mIvaType == 103 && gifIcon != null) {
                gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_googs"));
            }
        } else {
            gifIcon.setImageUrl(url);
        }
        // Re-enables BreathTask's posting, which it checks on every tick.
        running = true;
        // A cancelled Timer cannot take new tasks, so each call makes a new daemon Timer whose
        // task runs at once and then every 2000 ms. For example, t=0 posts 1 (fade in), t=2000
        // posts 2 (fade out) and t=4000 posts 1 again.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        TimerTask task = new BreathTask(this);
        timer.schedule(task, 0, 2000);
    }

    @Override
    public final void setTextBgColor(String color) {
        super.setTextBgColor(color);
        // An empty color keeps the earlier stored value, and the stored value only reaches the
        // screen at the next layoutLeft or layoutRight.
        if (!TextUtils.isEmpty(color)) {
            bgColor = ColorUtil.formatColor(color);
        }
    }

    @Override
    public final void layoutLeft() {
        super.layoutLeft();

        // title 容器
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityHelper.dpToPx
                (mContext, 26));
        // A 22dp top margin plus half the 26dp label height gives 35dp, the vertical middle of the
        // 70dp icon block, so label and icon share a center line.
        titleLayoutParams.topMargin = DensityHelper.dpToPx(mContext, 22);
        titleLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The 35dp margin plus 25dp left padding starts the text at 60dp, past the 40dp icon,
        // which spans 15dp to 55dp inside the 70dp block.
        titleLayoutParams.leftMargin = DensityHelper.dpToPx(mContext, 35);
        titleContainer.setLayoutParams(titleLayoutParams);

        // icon 容器
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx
                (mContext, 70), DensityHelper.dpToPx(mContext, 70));
        iconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        iconContainer.setLayoutParams(iconLayoutParams);

        // 背景颜色处理
        int color;
        // Uses bgColor when set, else the inherited defaultColor; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(bgColor)) {
            color = Color.parseColor(bgColor);
        } else {
            color = Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        float round = DensityHelper.dpToPx(mContext, 13);
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // right corners are rounded (bottom-left has a zero y radius), and 13dp is half the 26dp
        // height, which gives a half-round end away from the icon.
        gradientDrawable.setCornerRadii(new float[]{0, 0, round, round, round, round, round, 0});
        gradientDrawable.setStroke(1, color);
        titleView.setBackgroundDrawable(gradientDrawable);
        // The wider 25dp padding sits on the icon side so the text clears the icon.
        titleView.setPadding(DensityHelper.dpToPx(mContext, 25), DensityHelper.dpToPx(mContext, 3), DensityHelper.dpToPx(mContext, 10), DensityHelper
                .dpToPx(mContext, 3));
        // 动画
        titleView.startAnimation(AnimationFactory.leftTitleAnimation());
    }

    @Override
    public final void layoutRight() {
        super.layoutRight();

        // icon 容器
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(mContext, 70), DensityHelper.dpToPx
                (mContext, 70));
        iconLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        iconContainer.setLayoutParams(iconLayoutParams);

        // title 容器
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(DensityHelper.measureWidth(titleView),
                DensityHelper.dpToPx(mContext, 26));
        // Same 22dp and 35dp offsets as layoutLeft, mirrored from the right edge, with the width
        // fixed to the title's measured width instead of WRAP_CONTENT.
        titleLayoutParams.topMargin = DensityHelper.dpToPx(mContext, 22);
        titleLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        titleLayoutParams.rightMargin = DensityHelper.dpToPx(mContext, 35);
        titleContainer.setLayoutParams(titleLayoutParams);

        // 背景颜色处理
        int color;
        if (!TextUtils.isEmpty(bgColor)) {
            color = Color.parseColor(bgColor);
        } else {
            color = Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        float round = DensityHelper.dpToPx(mContext, 13);
        // Mirror shape: top-right and bottom-right have a zero x radius, so only the left corners
        // are rounded.
        gradientDrawable.setCornerRadii(new float[]{round, round, 0, round, 0, round, round, round});
        gradientDrawable.setStroke(1, color);
        titleView.setBackgroundDrawable(gradientDrawable);
        titleView.setPadding(DensityHelper.dpToPx(mContext, 10), DensityHelper.dpToPx(mContext, 3), DensityHelper.dpToPx(mContext, 25), DensityHelper
                .dpToPx(mContext, 3));
        // 动画
        titleView.startAnimation(AnimationFactory.rightTitleAnimation());
    }

    @Override
    public final void onAttached() {
        super.onAttached();
    }

    @Override
    public final int getTotalWidth() {
        // The base result is discarded; the value returned is the one setTitle last cached.
        super.getTotalWidth();
        return totalWidth;
    }

    @Override
    public final int getTextWidth() {
        super.getTextWidth();
        return DensityHelper.measureWidth(titleView);
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        this.mContext = context;

        this.titleContainer = new FrameLayout(mContext);
        // This placement (7dp top, 20dp left) only holds until layoutLeft or layoutRight replaces
        // it with 22dp and 35dp.
        FrameLayout.LayoutParams titleContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityHelper.dpToPx(mContext, 26));
        titleContainerParams.topMargin = DensityHelper.dpToPx(mContext, 7);
        titleContainerParams.gravity = Gravity.LEFT | Gravity.TOP;
        titleContainerParams.leftMargin = DensityHelper.dpToPx(mContext, 20);
        titleContainer.setLayoutParams(titleContainerParams);

        // 标题
        titleView = new TextView(mContext);
        titleView.setMaxEms(15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        // At least 40dp wide, so even a short title gives a visible label; at most 15 ems, on one
        // line.
        titleView.setMinWidth(DensityHelper.dpToPx(mContext, 40));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14f);
        titleView.setPadding(DensityHelper.dpToPx(mContext, 25), DensityHelper.dpToPx(mContext, 3), DensityHelper.dpToPx(mContext, 10), DensityHelper
                .dpToPx(mContext, 3));
        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(titleViewParams);
        titleContainer.addView(titleView);

        // 图标
        gifIcon = new GifImageView(mContext);
        gifIcon.setOval(true);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(context, 40), DensityHelper.dpToPx(mContext, 40));
        imageViewParams.gravity = Gravity.CENTER;
        gifIcon.setLayoutParams(imageViewParams);

        // 背景
        breathImage = new ImageView(mContext);
        FrameLayout.LayoutParams breathImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        breathImage.setLayoutParams(breathImageParams);
        breathImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cast requires this resource to be a bitmap drawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable breathImageDrawable = (BitmapDrawable) mContext.getResources().getDrawable(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_animation_breath"));
        breathImage.setBackgroundDrawable(breathImageDrawable);

        this.iconContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams iconContainerParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(context, 70), DensityHelper.dpToPx(mContext, 70));
        iconContainer.setLayoutParams(iconContainerParams);
        // Child order sets drawing order: the halo is under the icon, and iconContainer is added
        // after titleContainer so the icon block draws over the label where the label's 35dp
        // offset makes them overlap.
        iconContainer.addView(breathImage);
        iconContainer.addView(gifIcon);
        addView(titleContainer);
        addView(iconContainer);
    }

    @Override
    public final void setTitle(String title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title) && titleView != null) {
            // Titles over 15 characters get an end ellipsis (valueOf("END") is TruncateAt.END),
            // and nothing here clears it for later, shorter titles.
            if (title.length() > 15) {
                titleView.setMaxEms(15);
                titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            }
            titleView.setText(title);
        }
        // Runs even for an empty title: adds 20dp to the measured label width and caches the sum
        // for getTotalWidth.
        totalWidth = DensityHelper.dpToPx(mContext, 20) + DensityHelper.measureWidth(titleView);
    }
}
