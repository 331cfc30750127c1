/*
 * Wraps Android info logging behind a global switch, returning -1 without logging when the switch
 * is off or the message is null.
 */
package cn.com.oblenex.venvy.async;

import android.util.Log;

public final class Logger2 {
    public static boolean enabled = true;
    private static String TAG = "Log";

    public static int info(String tag, String message) {
        if (enabled && message != null) {
            return Log.i(tag, message);
        }
        return -1;
    }
}
