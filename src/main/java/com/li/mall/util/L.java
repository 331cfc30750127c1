package com.li.mall.util;

import android.util.Log;

/**
 * Logcat with a tag.
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
