/*
 * Small shared helpers: map-to-JSON conversion, a timestamp source that switches on preview mode,
 * a null-or-empty string test and a shared hour:minute formatter.
 */
package cn.com.oblenex.venvy.util;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONObject;

import cn.com.oblenex.venvy.net.HttpRequester;

public final class CommonUtil {

    public static <T> String toJsonString(Map<String, T> map) {
        return new JSONObject(map).toString();
    }

    public static String getTimeString(boolean isPreview) {
        return isPreview ? String.valueOf(System.currentTimeMillis()) : HttpRequester.getServerTime();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }


    /**
     * Formats 24-hour time, e.g. 14:05.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
}
