package cn.com.oblenex.venvy.async;

import android.util.Log;

public final class Logger2 {
    public static boolean enabled = true;
    private static String TAG = "Log";

    /**
     * Returns -1 without logging when logging is disabled or the message is null.
     */
    public static int info(String str, String str2) {
        if (enabled && str2 != null) {
            return Log.i(str, str2);
        }
        return -1;
    }
}
