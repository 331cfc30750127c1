/*
 * Draws a bubble made of a 50 dp icon in the top-left corner over a 40 dp tall dark text pill that
 * starts 25 dp in and 5 dp down. The bubble's data is kept for getBubbleData. The icon is added
 * after the text so it is drawn on top, and the text's 30 dp left padding keeps the words clear of
 * it.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.chat.BubbleData;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.widget.image.IconImageView;

public final class TitleBubbleView extends FrameLayout {

    private BubbleData bubbleData;
    private Context mContext;
    private boolean dismissed = false;

    public TitleBubbleView(Context context, BubbleData data) {
        super(context);
        this.mContext = context;
        this.bubbleData = data;
        IconImageView iconImage = new IconImageView(mContext);
        LayoutParams iconParams = new LayoutParams(DensityHelper.dip2px(mContext, 50), DensityHelper.dip2px(mContext, 50));
        iconParams.gravity = Gravity.LEFT | Gravity.TOP;
        iconImage.setLayoutParams(iconParams);

        // With null data the icon gets no image and the text stays empty.
        if (data != null) {
            int iconResource = data.getIconResource();
            iconImage.setImageResource(iconResource);
        }

        TextView titleText = new TextView(mContext);

        if (data != null) {
            String title = data.getTitle();

            if (!TextUtils.isEmpty(title)) {
                // Keeps at most 20 characters and breaks after the 10th. A 25-character title
                // becomes characters 0-9, a newline, then 10-19; a 15-character one becomes 10, a
                // newline, then 5; titles of 10 or fewer stay unchanged.
                int length = title.length();
                int count = length;
                if (count > 20) {
                    count = 20;
                }

                if (count > 10) {
                    title = title.substring(0, 10) + "\n" + title.substring(10, count);
                }

                titleText.setText(title);
            }
        }

        titleText.setMaxEms(20);
        titleText.setMaxLines(2);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER_VERTICAL);

        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        int radius = DensityHelper.dip2px(mContext, 25.0F);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. Top-left
        // is square and bottom-left has a zero y radius, so only the right end is rounded.
        gradientDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, radius, 0});
        gradientDrawable.setStroke(1, strokeColor);
        titleText.setBackgroundDrawable(gradientDrawable);
        LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityHelper.dip2px(mContext, 40));
        titleLayoutParams.setMargins(DensityHelper.dip2px(mContext, 25.0f), DensityHelper.dip2px(mContext, 5.0f), 0, 0);
        iconParams.gravity = Gravity.LEFT | Gravity.TOP;
        titleText.setLayoutParams(titleLayoutParams);
        titleText.setPadding(DensityHelper.dip2px(mContext, 30.0F), DensityHelper.dip2px(mContext, 3.0F), DensityHelper.dip2px(mContext, 15.0F), DensityHelper.dip2px(mContext, 3.0F));
        addView(titleText);
        addView(iconImage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public BubbleData getBubbleData() {
        return bubbleData;
    }
}
