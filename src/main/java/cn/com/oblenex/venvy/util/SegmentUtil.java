/*
 * Helpers over parsed segment lists: one picks which of five quality lists to use by index, the
 * other sums segment lengths into milliseconds.
 */
package cn.com.oblenex.venvy.util;

import android.text.TextUtils;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;

import java.util.List;

public final class SegmentUtil {

    /**
     * Returns the index 0 to 4 of the first non-empty list, scanning from bhd to phone when isBest
     * is set and from phone to bhd otherwise; all five lists must be non-null.
     */
    public static int firstNonEmptyIndex(List<VideoSDKParseSDItem> bhdList, List<VideoSDKParseSDItem> hdList,
            List<VideoSDKParseSDItem> sdList, List<VideoSDKParseSDItem> videoList, List<VideoSDKParseSDItem> phoneList,
            boolean isBest) {
        if (isBest) {
            if (bhdList.size() != 0) {
                return 0;
            } else if (hdList.size() != 0) {
                return 1;
            } else if (sdList.size() != 0) {
                return 2;
            } else if (videoList.size() != 0) {
                return 3;
            } else if (phoneList.size() != 0) {
                return 4;
            }
        } else {
            if (phoneList.size() != 0) {
                return 4;
            } else if (videoList.size() != 0) {
                return 3;
            } else if (sdList.size() != 0) {
                return 2;
            } else if (hdList.size() != 0) {
                return 1;
            } else if (bhdList.size() != 0) {
                return 0;
            }
        }
        // When every list is empty the result is also 0, the same as for a non-empty bhd list.
        return 0;
    }

    public static int totalDurationMs(List<VideoSDKParseSDItem> bhdList) {
        int duration = 0;
        if (bhdList != null) {
            int size = bhdList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(bhdList.get(i).getSeconds())) {
                        // Blank seconds are skipped, and a non-numeric value throws
                        // NumberFormatException; e.g. "12" and "30" sum to 42000.
                        duration += Long.valueOf(bhdList.get(i).getSeconds()) * 1000;
                    }
                }
            }
        }
        return duration;
    }
}
