/*
 * Converts dp to pixels and reads the screen's pixel width and height from the context's display
 * metrics.
 */
package cn.com.oblenex.venvy.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtil {

    /**
     * Converts dp to whole pixels, rounding to the nearest.
     */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds: at density 1.5, 3 dp is 4.5 + 0.5 = 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads the current display metrics, so the value changes with orientation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
