package com.li.mall.host;

import com.android.volley.RequestQueue;
import com.li.mall.LiMallApplication;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * Host part: each test gets a new application, but what its screens leave behind would act in the
 * next test. Its requests still under way would answer into the main looper while the next test
 * is being set up (with no activity thread yet); its screens, never destroyed, stay subscribed to
 * the shared event bus and would answer the next test's events. Tests clean both up when they
 * end: Volley then delivers nothing for the cancelled requests, and the next test starts on a new
 * default bus.
 */
public final class TestEnd {

    private TestEnd() {
    }

    /** The application's request queue. */
    public static RequestQueue requestQueue() {
        try {
            Field queue = LiMallApplication.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            return (RequestQueue) queue.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void cleanUp() {
        requestQueue().cancelAll(request -> true);
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
