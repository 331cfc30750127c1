/*
 * Formats times for display: epoch seconds become a minute-precision date string, and the gap from
 * now to a millisecond timestamp becomes a zero-padded countdown.
 */
package com.li.mall.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final SimpleDateFormat DATA_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public static String parseDate(long timeInSecond) {
        // The input is in seconds, so it is scaled to milliseconds; zero or negative input gives
        // an empty string.
        return timeInSecond <= 0 ? "" : DATA_FORMAT.format(new Date(timeInSecond * 1000));
    }

    public static String reduceTime(long timeStamp) {
        long day = 0;
        long hour = 0;
        long minute = 0;
        long second = 0;

        try {
            long currentTime = new Date().getTime();
            long time = timeStamp - currentTime;

            day = time / (24 * 60 * 60 * 1000);
            time = time - day * 24 * 60 * 60 * 1000;

            hour = time / (60 * 60 * 1000);
            time = time - hour * 60 * 60 * 1000;

            minute = time / (60 * 1000);
            time = time - minute * 60 * 1000;

            second = time / 1000;
        } catch (Exception e) {
        }

        // Null comes back only when hour, minute or second is negative, which needs a past target;
        // day is not checked. For example, 1 d 2 h 3 min 4 s ahead gives 01天02小时03分04秒.
        if (hour >= 0 && minute >= 0 && second >= 0) {
            StringBuilder sb = new StringBuilder();
            if (day > 0) {
                sb.append(getDoubleString(day)).append("天");
            }
            sb.append(getDoubleString(hour)).append("小时").append(getDoubleString(minute)).append("分").append(getDoubleString(second)).append("秒");
            return sb.toString();
        }

        return null;
    }

    public static String getDoubleString(long day) {
        return day < 10 ? "0" + day : "" + day;
    }

    public static boolean greaterthan(long day, long minus, int days) {
        // 24L forces long arithmetic so the product cannot overflow int. For example, days 2 needs
        // a gap above 172800000 ms.
        return day - minus > days * 24L * 60 * 60 * 1000;
    }
}
