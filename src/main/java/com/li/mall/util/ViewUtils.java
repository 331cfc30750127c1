/*
 * Returns the pixel width the text would take when drawn with the TextView's current paint.
 */
package com.li.mall.util;

import android.text.TextPaint;
import android.widget.TextView;

public class ViewUtils {

    public static float getTextViewLength(TextView textView, String text) {
        TextPaint paint = textView.getPaint();

        return paint.measureText(text);
    }

}
