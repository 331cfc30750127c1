/*
 * Debug logging under one tag; null messages print as "null".
 */
package com.li.mall.hx;

import android.util.Log;

public class HxLog {

    private static final String TAG = "HxLog";

    public static void L(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
