/*
 * Builds a marker widget from a rounded title label and a 40dp round GIF icon that spins without
 * end once it is placed. initView creates the views that every other method uses, and layoutLeft
 * and layoutRight use them without checks, so initView must run first. setIconUrl sets the icon
 * from a URL or from a default chosen by the type code, and setTextBgColor stores the label color.
 * setTitle sets the text and caches the width that getTotalWidth returns. Each layout method puts
 * the icon on one side, starts its rotation, and gives the label mirrored margins, corners,
 * padding and entry animation.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

/**
 * 旋转标
 */
public final class IvaRotateView extends BaseWidget {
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
    // 标题长度
    private int titleWidth;
    /**
     * @param context 上下文
     * @param type    逻辑类型
     */
    public IvaRotateView(Context context, int type) {
        super(context);
        mIvaType = type;
    }
    @Override
    public final void setIconUrl(String url) {
        super.setIconUrl(url);
        // The literal "null" counts as a missing URL. Codes 1 and 2 share a default, and an
        // unmatched code or a null gifIcon leaves the icon unchanged; unlike the breathing view,
        // no timer starts here.
        if (TextUtils.isEmpty(url) || url.equals("null") || gifIcon == null) {
            // 没有图标地址时按逻辑类型使用默认图标
            if (mIvaType == 1 && gifIcon != null) {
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
    }
    @Override
    public final void setTextBgColor(String color) {
        super.setTextBgColor(color);
        // An empty color keeps the earlier value, and the stored color only takes effect at the
        // next layoutLeft or layoutRight.
        if (!TextUtils.isEmpty(color)) {
            bgColor = ColorUtil.formatColor(color);
        }
    }

    @Override
    public final void layoutLeft() {
        // 容器
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityHelper.dpToPx
                (mContext, 26));
        // A 7dp top margin plus half the 26dp label height gives 20dp, the middle of the 40dp
        // icon, so both share a center line.
        titleParams.topMargin = DensityHelper.dpToPx(mContext, 7);
        titleParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The label starts at the icon's center (20dp), and its 25dp left padding puts the text at
        // 45dp, just past the icon's 40dp right edge.
        titleParams.leftMargin = DensityHelper.dpToPx(mContext, 20);
        titleContainer.setLayoutParams(titleParams);

        // 图标大小
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(mContext, 40), DensityHelper.dpToPx(mContext, 40));
        iconParams.gravity = Gravity.LEFT | Gravity.TOP;
        gifIcon.setLayoutParams(iconParams);
        // Both arguments are 20dp, half the 40dp icon size in each direction; startAnimation
        // replaces any animation from an earlier layout call.
        PivotRotateAnimation rotateAnimation = new PivotRotateAnimation(DensityHelper.dpToPx(mContext, 20), DensityHelper.dpToPx(mContext, 20));
        rotateAnimation.setDuration(1800);
        rotateAnimation.setFillAfter(true);
        // MATCH_PARENT equals -1, the same value as Animation.INFINITE, so the rotation repeats
        // without end.
        rotateAnimation.setRepeatCount(FrameLayout.LayoutParams.MATCH_PARENT);
        gifIcon.startAnimation(rotateAnimation);

        // 背景颜色处理
        int color;
        // Uses bgColor if set, else the inherited defaultColor; Color.parseColor throws
        // IllegalArgumentException on input it cannot parse.
        if (!TextUtils.isEmpty(bgColor)) {
            color = Color.parseColor(bgColor);
        } else {
            color = Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        float round = DensityHelper.dpToPx(mContext, 13);
        // These are x/y radius pairs for top-left, top-right, bottom-right and bottom-left. Only
        // the right end is rounded, and 13dp is half the 26dp height, which gives a half-round end
        // away from the icon.
        gradientDrawable.setCornerRadii(new float[]{0, 0, round, round, round, round, round, 0});
        gradientDrawable.setStroke(1, color);
        titleView.setBackgroundDrawable(gradientDrawable);
        // The wider 25dp padding on the icon side keeps the text clear of it.
        titleView.setPadding(DensityHelper.dpToPx(mContext, 25), DensityHelper.dpToPx(mContext, 3), DensityHelper.dpToPx(mContext, 10), DensityHelper
                .dpToPx(mContext, 3));

        // 动画
        titleView.startAnimation(AnimationFactory.leftTitleAnimation());
    }

    @Override
    public final void layoutRight() {
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(mContext, 40), DensityHelper.dpToPx(mContext, 40));
        iconParams.gravity = Gravity.RIGHT | Gravity.TOP;
        gifIcon.setLayoutParams(iconParams);
        PivotRotateAnimation rotateAnimation = new PivotRotateAnimation(DensityHelper.dpToPx(mContext, 20), DensityHelper.dpToPx(mContext, 20));
        rotateAnimation.setDuration(1800);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(FrameLayout.LayoutParams.MATCH_PARENT);
        gifIcon.startAnimation(rotateAnimation);

        // 容器
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityHelper.measureWidth(titleView),
                DensityHelper.dpToPx(mContext, 26));
        // Mirror of layoutLeft's 7dp and 20dp offsets, measured from the right edge, with the
        // width fixed to the title's measured width instead of WRAP_CONTENT.
        params.topMargin = DensityHelper.dpToPx(mContext, 7);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.rightMargin = DensityHelper.dpToPx(mContext, 20);
        titleContainer.setLayoutParams(params);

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
        // Mirror shape: zero x radius on the right corners, so only the left end is rounded.
        gradientDrawable.setCornerRadii(new float[]{round, round, 0, round, 0, round, round, round});
        gradientDrawable.setStroke(1, color);
        titleView.setBackgroundDrawable(gradientDrawable);
        // Padding mirrors as well, with the 25dp side facing the icon.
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
        // Returns the width cached by the last setTitle call, or 0 if setTitle has not run.
        return titleWidth;
    }

    @Override
    public final int getTextWidth() {
        return DensityHelper.measureWidth(titleView);
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        this.mContext = context;

        // title 容器
        this.titleContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams titleContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityHelper
                .dpToPx(mContext, 26));
        // The starting placement equals layoutLeft's, so a view that is never laid out still shows
        // the left arrangement.
        titleContainerParams.topMargin = DensityHelper.dpToPx(mContext, 7);
        titleContainerParams.gravity = Gravity.LEFT | Gravity.TOP;
        titleContainerParams.leftMargin = DensityHelper.dpToPx(mContext, 20);
        titleContainer.setLayoutParams(titleContainerParams);

        // 标题
        titleView = new TextView(mContext);
        titleView.setMaxEms(15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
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
        // No gravity is set, so FrameLayout puts the icon at the top-left until a layout method
        // sets one.
        gifIcon.setLayoutParams(imageViewParams);
        // The icon is added after the title container so it draws over the label's left end where
        // they overlap.
        addView(titleContainer);
        addView(gifIcon);
    }

    @Override
    public final void setTitle(String title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title) && titleView != null) {
            // Titles over 15 characters get an end ellipsis (valueOf("END") is TruncateAt.END),
            // and it is not cleared for later, shorter titles.
            if (title.length() > 15) {
                titleView.setMaxEms(15);
                titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            }
            titleView.setText(title);
        }
        // Computed even for an empty title: 20dp plus the label's measured width, cached for
        // getTotalWidth.
        titleWidth = DensityHelper.dpToPx(mContext, 20) + DensityHelper.measureWidth(titleView);
    }
}
