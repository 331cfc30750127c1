package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Sizes: dp to px, the screen size and the size of a text view's text.
 */
public final class DensityHelper {
    private DensityHelper() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The screen's width as the device is held upright: its shorter side, as the cards scale from. */
    public static int getScreenWidth(Context context) {
        return (int) getHeight(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height the overlay lays its cards out against: the shorter side of the screen. */
    public static float getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int measureWidth(TextView textView) {
        CharSequence text = textView.getText();
        return (int) Math.ceil(textView.getPaint().measureText(text == null ? "" : text.toString()));
    }

    public static int measureHeight(TextView textView) {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }
}
