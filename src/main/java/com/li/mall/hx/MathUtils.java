package com.li.mall.hx;

import android.text.TextUtils;

public class MathUtils {

    /**
     * The amount typed in text, or otherwise when nothing is typed.
     */
    public static double parseData(String text, double otherwise) {
        return TextUtils.isEmpty(text) ? otherwise : Double.parseDouble(text);
    }
}
