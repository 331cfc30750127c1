/*
 * Plays an article's video link in VideoUpActivity, using Robolectric's media player shadow and an
 * overlay backend mounted on a stub server. It then walks one run of the screen: loading,
 * playback, the overlay's chats and coupon card, the back button, and teardown on pause, stop and
 * destroy. Simulated time on the main looper drives everything, since the player's preparation
 * delay and the chat times are measured against idleFor calls. The tap and holdsOverlay helpers
 * act on and inspect the view tree.
 */
package com.li.mall.activity;

import static com.li.mall.UiTestSupport.find;
import static com.li.mall.UiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.li.mall.R;
import com.li.mall.stub.IvaBackend;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.zalrivik.venvy.iva.IvaLayout;
import cn.com.zalrivik.venvy.view.CouponCardView;
import cn.com.zalrivik.venvy.widget.IvaTagView;

@RunWith(RobolectricTestRunner.class)
public class VideoUpActivityTest {
    /**
     * The clip's file name, match, is the video id that setUp registers the overlay data under.
     */
    private static final String CLIP = "http://video.example.com/articles/12/match.mp4";
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        // the overlay's server for the clip (video id "match"): two chats 1000 ms apart, a coupon tag
        IvaBackend.mount(stub).addChat("match", "first", 2000).addChat("match", "second", 3000)
                .addTag("match", JsonParser.parseString("{\"id\":\"t1\",\"tagInfo\":{\"id\":\"t1\",\"type\":5,\"title\":\"Hat\","
                        + "\"dot\":{\"x\":\"0.25\",\"y\":\"0.5\",\"time\":\"0\",\"duration\":\"60000\"},\"dots\":[],"
                        + "\"property\":{\"widthRatio\":\"0.1\",\"heightRatio\":\"0.1\"},\"card\":{\"id\":\"c1\",\"type\":5}}}").getAsJsonObject())
                .addCard(JsonParser.parseString("{\"id\":\"c1\",\"type\":5,\"title\":\"Spring coupon\","
                        + "\"couponInfo\":{\"titleText\":\"10 off\"}}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        stub.stop();
        // Cleared after the stub stops, so no later test reads the venvy.iva.server property.
        System.clearProperty("venvy.iva.server");
    }

    @Test
    public void playsTheVideoThatAnArticleLinks() {
        Context app = RuntimeEnvironment.getApplication();
        // Registers a 90000 ms duration and a 100 ms preparation delay for this data source. The
        // 500 ms idle below outlasts that delay, so by then the player is prepared and playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(CLIP)), new ShadowMediaPlayer.MediaInfo(90000, 100));
        // as ArticleTwoActivity starts it for the article's video link
        Intent intent = new Intent(app, VideoUpActivity.class).putExtra("videourl", CLIP);
        ActivityController<VideoUpActivity> controller = Robolectric.buildActivity(VideoUpActivity.class, intent).setup();
        VideoUpActivity activity = controller.get();
        View loading = activity.findViewById(R.id.sdk_ijk_progress_bar_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        JjVideoView video = (JjVideoView) activity.findViewById(R.id.video);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(video.isPlaying());
        // the player puts the interactive overlay over the video
        assertTrue(holdsOverlay(video));

        // at 3.5 s both chats show, in the chat that starts open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Chats timed at 2000 and 3000 ms are both due after 3.5 s of simulated time; waitFor
        // allows for any further posting.
        waitFor(() -> find(video, "first") != null && find(video, "second") != null);
        assertTrue(find(video, "first").isShown() && find(video, "second").isShown());
        // a tap on the back button reaches it, and closes the screen
        tap(activity.findViewById(R.id.sdk_media_controller_back));
        assertTrue(activity.isFinishing());

        // the coupon tag's card is sized: 220 units wide of its 375 units' height
        ((ViewGroup) find(video, IvaTagView.class)).getChildAt(0).performClick();
        waitFor(() -> find(video, CouponCardView.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View panel = ((ViewGroup) find(video, CouponCardView.class).getChildAt(0)).getChildAt(0);
        // The int cast truncates: an IvaLayout 600 px high gives 600 / 375 * 220 = 352 px.
        assertEquals((int) (find(video, IvaLayout.class).getHeight() / 375f * 220), panel.getWidth());

        // leaving stops playback, and the overlay when the screen is gone
        controller.pause();
        assertFalse(video.isPlaying());
        // The overlay is expected hidden only after destroy; after pause alone, only playback is
        // checked.
        controller.stop().destroy();
        assertEquals(View.GONE, find(video, IvaLayout.class).getVisibility());
    }

    /** A finger's tap at the middle of the view, dispatched through the window as the screen gets it. */
    private static void tap(View view) {
        // The view's top-left in window coordinates plus half its size: a view at (100, 40) sized
        // 60 by 30 is tapped at (130, 55).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // Dispatched at the root view so the tree's own hit-testing routes the down and the up, 50
        // ms apart at the same point, to whatever view lies there.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A click fires on ACTION_UP through a runnable posted to the main looper, so idling runs
        // the click handler before tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the tree for an IvaLayout: it returns true at the first one found, and
     * a leaf that is not one gives false.
     */
    private static boolean holdsOverlay(View view) {
        if (view instanceof IvaLayout) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (holdsOverlay(group.getChildAt(i))) return true;
        }
        return false;
    }
}
