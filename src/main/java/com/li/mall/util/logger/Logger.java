/*
 * Writes info lines to the Android log under one fixed tag.
 */
package com.li.mall.util.logger;

import android.util.Log;

/**
 * Static logging front end.
 */
public final class Logger {

    private static final String TAG = "LiMall";

    private Logger() {
    }

    public static void i(String message, Object... args) {
        // Formats only when args are given, so with no args a '%' in the message stays literal; a
        // null message logs as "null".
        Log.i(TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }
}
