package com.li.mall.host;

import com.android.volley.RequestQueue;
import com.li.mall.LiMallApplication;

import java.lang.reflect.Field;

/**
 * Host part: each test gets a new application and request queue, but the last test's requests
 * still under way would answer into the main looper while the next test is being set up (with no
 * activity thread yet). Tests cancel them when they end; Volley then delivers nothing for them.
 */
public final class PendingRequests {

    private PendingRequests() {
    }

    public static void cancel() {
        try {
            Field queue = LiMallApplication.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(null)).cancelAll(request -> true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
