/*
 * Compares the running device's API level with a given one: isApiAtLeast(21) is true on level 21
 * and above.
 */
package cn.com.zalrivik.venvy.util;

import android.os.Build;

/**
 * Android version checks.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isApiAtLeast(int level) {
        return isSdkAtLeast(level);
    }
}
