/*
 * Title tag made of a 40dp round icon, which may be a GIF, and a 26dp coloured box holding text
 * that the icon half overlaps. layoutLeft puts the icon at the left with the box running right,
 * and layoutRight mirrors that placement. Both read the colour stored by setTextBgColor, so that
 * call must come before layout. setTitle shortens the text, measures it and stores totalWidth,
 * which getTotalWidth returns and layoutRight uses for the box width. setIconUrl loads a URL or
 * falls back to a drawable chosen by the type number.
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

public final class IvaTitleView extends BaseWidget {
    private Context mContext;
    private TextView titleView;
    private GifImageView iconView;
    private FrameLayout titleContainer;
    /**
     * The type number set by the constructor picks the fallback icon in setIconUrl.
     */
    private int mIvaType = 1;
    /**
     * Stays null until a non-empty colour arrives; while it is null or empty, layout uses the
     * inherited defaultColor.
     */
    private String bgColor = null;

    public IvaTitleView(Context contex, int ivaType) {
        super(contex);
        mIvaType = ivaType;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        super.setIconUrl(iconUrl);
        // The literal string "null" counts as a missing URL, the same as null or empty.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals("null") && iconView != null) {
            iconView.setImageUrl(iconUrl);
        } else {

            // Types 1 and 2 share one icon, and 8, 101, 102 and 103 each map to their own. Any
            // other type leaves the current image unchanged.
            if (mIvaType == 1 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_baike"));
            } else if (mIvaType == 8 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_ad"));
            } else if (mIvaType == 2 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_baike"));
            } else if (mIvaType == 101 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_figure"));
            } else if (mIvaType == 102 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_site"));
            } else if (mIvaType == 103 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_icon_googs"));
            }
        }
    }

    @Override
    public void setTextBgColor(String textBgColor) {
        super.setTextBgColor(textBgColor);
        if (!TextUtils.isEmpty(textBgColor)) {
            // The formatted string later goes to Color.parseColor, which throws on text it cannot
            // parse.
            bgColor = ColorUtil.formatColor(textBgColor);
        }
    }

    @Override
    public void layoutLeft() {
        super.layoutLeft();

        FrameLayout.LayoutParams titleParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityHelper.dip2px(mContext, 26));
        // A 7dp top margin centres the 26dp box against the 40dp icon: (40 - 26) / 2 = 7. The 20dp
        // left margin starts the box under the icon's midpoint.
        titleParams.topMargin = DensityHelper.dip2px(mContext, 7);
        titleParams.gravity = Gravity.TOP | Gravity.LEFT;
        titleParams.leftMargin = DensityHelper.dip2px(mContext, 20);
        titleContainer.setLayoutParams(titleParams);

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DensityHelper.dip2px(mContext, 40), DensityHelper.dip2px(mContext, 40));
        iconParams.gravity = Gravity.TOP | Gravity.LEFT;
        iconView.setLayoutParams(iconParams);

        int drawableColor = Color.parseColor(!TextUtils.isEmpty(bgColor) ? bgColor : defaultColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(drawableColor);
        int radiusInt = DensityHelper.dip2px(mContext, 13);
        // The array holds (x, y) radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Each left corner has a zero component, so it stays square behind
        // the icon. The right corners get 13dp, half the 26dp height, which gives a semicircular
        // end.
        float[] radii = new float[]{0, 0, radiusInt, radiusInt, radiusInt, radiusInt, radiusInt, 0};
        drawable.setCornerRadii(radii);
        drawable.setStroke(1, drawableColor);
        titleView.setBackgroundDrawable(drawable);
        // A 25dp left padding keeps the text past the 20dp of box hidden under the icon, leaving a
        // 5dp gap.
        titleView.setPadding(DensityHelper.dip2px(mContext, 15 + 10), DensityHelper.dip2px(mContext, 3), DensityHelper.dip2px(mContext, 10), DensityHelper.dip2px(mContext, 3));
        titleView.startAnimation(AnimationFactory.leftAnimation());
    }

    @Override
    public void layoutRight() {
        super.layoutRight();

        FrameLayout.LayoutParams iconParams =
                new FrameLayout.LayoutParams(DensityHelper.dip2px(mContext, 40), DensityHelper.dip2px(mContext, 40));
        iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
        iconView.setLayoutParams(iconParams);

        // Unlike layoutLeft, the box width is fixed at the title's measured width, so setTitle
        // must run before this.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(DensityHelper.measureWidth(titleView), DensityHelper.dip2px(mContext, 26));
        titleParams.topMargin = DensityHelper.dip2px(mContext, 7);
        titleParams.gravity = Gravity.TOP | Gravity.RIGHT;
        titleParams.rightMargin = DensityHelper.dip2px(mContext, 20);
        titleContainer.setLayoutParams(titleParams);

        int drawableColor = Color.parseColor(!TextUtils.isEmpty(bgColor) ? bgColor : defaultColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(drawableColor);
        int[] alphaColor = new int[]{0x7F, 0xff, 0, 0xff};
        int radiusIn = DensityHelper.dip2px(mContext, 13);
        // This mirrors layoutLeft: the right corners have a zero x radius and stay square beside
        // the icon, and the left end is rounded.
        float[] radius = new float[]{radiusIn, radiusIn, 0, radiusIn, 0, radiusIn, radiusIn, radiusIn};
        drawable.setCornerRadii(radius);
        drawable.setStroke(1, drawableColor);
        titleView.setBackgroundDrawable(drawable);
        // The 25dp padding moves to the right side, where the icon now overlaps.
        titleView.setPadding(DensityHelper.dip2px(mContext, 10), DensityHelper.dip2px(mContext, 3),
                DensityHelper.dip2px(mContext, 15 + 10), DensityHelper.dip2px(mContext, 3));
        titleView.startAnimation(AnimationFactory.rightAnimation());
    }

    @Override
    public int getTotalWidth() {
        super.getTotalWidth();
        // Returns the width last stored by setTitle.
        return totalWidth;
    }

    @Override
    public int getTextWidth() {
        super.getTextWidth();
        // The measured title width minus the 20dp covered by the icon.
        return DensityHelper.measureWidth(titleView) - DensityHelper.dip2px(mContext, 20);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mContext = context;
        titleContainer = new FrameLayout(mContext);
        // Starts with the same left-side placement that layoutLeft applies.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityHelper.dip2px(mContext, 26));
        iconParams.topMargin = DensityHelper.dip2px(mContext, 7);
        iconParams.gravity = Gravity.TOP | Gravity.LEFT;
        iconParams.leftMargin = DensityHelper.dip2px(mContext, 20);
        titleContainer.setLayoutParams(iconParams);

        titleView = new TextView(mContext);
        titleView.setMaxEms(12);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        // A 40dp minimum width keeps the box visible even for a very short title.
        titleView.setMinWidth(DensityHelper.dip2px(mContext, 40));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setLines(2);
        titleView.setPadding(DensityHelper.dip2px(mContext, 15 + 10), DensityHelper.dip2px(mContext, 3), DensityHelper.dip2px(mContext, 10), DensityHelper.dip2px(mContext, 3));
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(textParams);
        titleContainer.addView(titleView);

        iconView = new GifImageView(mContext);
        // The icon is drawn as an oval.
        iconView.setOval(true);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(DensityHelper.dip2px(context, 40), DensityHelper.dip2px(mContext, 40));
        iconView.setLayoutParams(textLayoutParams);
        // The box is added before the icon, so the icon draws over the overlapping part.
        addView(titleContainer);
        addView(iconView);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title) && titleView != null) {
            // Titles longer than 12 characters keep only their first 12; a 15-character title, for
            // example, shows characters 0 to 11. A null or empty title leaves the previous text in
            // place.
            titleView.setText(title.length() <= 12 ? title : title.subSequence(0, 12));
        }
        // The width is recomputed even when the text did not change: 20dp of offset plus the
        // measured title width. At 2x density, a title measuring 120px gives 40 + 120 = 160px.
        totalWidth = DensityHelper.dip2px(mContext, 20) + DensityHelper.measureWidth(titleView);
    }
}
