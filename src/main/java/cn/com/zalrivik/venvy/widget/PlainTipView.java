package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.DensityHelper;

/**
 * A tip without icon or animation: the title on a rounded pill of the tag's colour.
 */
public final class PlainTipView extends BaseWidget {
    private TextView titleView;
    /**
     * Stays null until setTextBgColor gets a non-empty value; until then applyBackground falls
     * back to defaultColor.
     */
    private String bgColor;

    public PlainTipView(Context context, int type) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        titleView = new TextView(mContext);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setPadding(DensityHelper.dip2px(mContext, 10), DensityHelper.dip2px(mContext, 3),
                DensityHelper.dip2px(mContext, 10), DensityHelper.dip2px(mContext, 3));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, DensityHelper.dip2px(mContext, 26)));
        applyBackground();
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Measured even when an empty title left the old text in place; with no icon, the text
        // width is the whole width.
        totalWidth = DensityHelper.measureWidth(titleView);
        textWidth = totalWidth;
    }

    @Override
    public void setTextBgColor(String textBgColor) {
        super.setTextBgColor(textBgColor);
        if (!TextUtils.isEmpty(textBgColor)) {
            bgColor = ColorUtil.formatColor(textBgColor);
        }
        // Repainted even when the new colour was empty, so the last non-empty colour stays in use.
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException on a string it cannot read.
        drawable.setColor(Color.parseColor(!TextUtils.isEmpty(bgColor) ? bgColor : defaultColor));
        // 13dp is half of the 26dp height set in initView, so the short ends are full semicircles.
        drawable.setCornerRadius(DensityHelper.dip2px(mContext, 13));
        titleView.setBackgroundDrawable(drawable);
    }
}
