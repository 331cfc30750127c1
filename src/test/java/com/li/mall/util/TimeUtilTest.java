/*
 * Checks that the app's string resources load in the test runtime and that greaterthan counts a
 * gap of exactly N days as not yet past N, including gaps too large for an int. It also checks
 * that the countdown pads every part to two digits and gives null once the time has passed.
 */
package com.li.mall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.li.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void appResourcesAreLoaded() {
        assertEquals("LiMall", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void updateHintIsThrottledByWholeDays() {
        long day = 24L * 60 * 60 * 1000;
        // Exactly three days apart is not more than three days, while one millisecond more is.
        assertFalse(TimeUtil.greaterthan(3 * day, 0, 3));
        assertTrue(TimeUtil.greaterthan(3 * day + 1, 0, 3));
        // 30 days in milliseconds is past the int range: the rule must not overflow
        assertFalse(TimeUtil.greaterthan(30 * day, 0, 30));
    }

    @Test
    public void countdownPadsPartsAndEndsWhenPast() {
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, which is one day, one hour, one minute
        // and one second. The extra 500 ms keeps the remainder above a whole second while the call
        // runs, so the text still reads 01秒.
        String left = TimeUtil.reduceTime(System.currentTimeMillis() + 90061000L + 500);
        assertEquals("01天01小时01分01秒", left);
        assertEquals("", TimeUtil.parseDate(0));
        // A time five seconds past gives null, unlike parseDate(0), which gives an empty string.
        assertNull(TimeUtil.reduceTime(System.currentTimeMillis() - 5000));
    }
}
