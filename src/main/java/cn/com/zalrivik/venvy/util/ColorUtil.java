package cn.com.zalrivik.venvy.util;

import android.content.Context;

import java.util.Date;

/**
 * Colour strings from the server and the time helpers of the overlay.
 */
public final class ColorUtil {
    /** Server time minus this device's time, in ms, from the last server reply's Date header. */
    private static volatile long sTimeOffset;

    private ColorUtil() {
    }

    /** Turns a server colour ("ff2d55", "#ff2d55" or "0xff2d55") into "#ff2d55" for Color.parseColor. */
    public static String formatColor(String color) {
        String value = color.trim();
        if (value.startsWith("#")) {
            value = value.substring(1);
        } else if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
        }
        return "#" + value;
    }

    public static String normalizeColor(String color) {
        return formatColor(color);
    }

    public static String toColorString(String color) {
        return formatColor(color);
    }

    /** Whole minutes from start to end. */
    public static int intervalBetween(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / 60000L);
    }

    public static long getTimeOffset(Context context) {
        return sTimeOffset;
    }

    /** Records the server's time (ms) as just read from a reply. */
    public static void setServerTime(long serverTime) {
        sTimeOffset = serverTime - System.currentTimeMillis();
    }
}
