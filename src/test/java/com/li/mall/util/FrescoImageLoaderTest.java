package com.li.mall.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.li.mall.stub.StubServer;
import com.qiyukf.unicorn.api.ImageLoaderListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fresco, started by LiMallApplication, fetches and decodes an image from an image host (Fresco's
 * decoder needs Robolectric's native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrescoImageLoaderTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    @Test
    public void imageFromTheNetworkArrivesDecoded() throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<>();
        new FrescoImageLoader(RuntimeEnvironment.getApplication()).loadImage(
                "http://images.cdn.example/image/item/a.jpg", 0, 0, new ImageLoaderListener() {
                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        answer.set(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        // A failure is stored as text so it also ends the wait; the cast to Bitmap
                        // below then fails at once instead of waiting out the timeout.
                        answer.set(String.valueOf(throwable));
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        // The loop idles the main looper so that work posted there runs, and sleeps between idles
        // so Fresco's other threads can fetch and decode. After 10 s, a null answer makes the
        // width check throw.
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 64 is the width expected of the image served at that path.
        assertEquals(64, ((Bitmap) answer.get()).getWidth());
    }
}
