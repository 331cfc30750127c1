/*
 * Robolectric tests of JjVideoView playing one clip whose media is registered with
 * ShadowMediaPlayer. player builds the view in an activity with its controller and records the
 * open-success and open-failed callbacks in fields. waitFor then advances the main looper until
 * one of those fields changes. Type 3 is exercised with the clip address. Type 4 goes through the
 * parse service, once answered by a local stub server and once pointed at a port where nothing
 * listens. tearDown restores HttpRequester.sBaseUrl and stops the stub.
 */
package cn.com.oblenex.venvy.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.com.oblenex.venvy.net.HttpRequester;
import cn.com.oblenex.venvy.widget.UsetMediaContoller;

@RunWith(RobolectricTestRunner.class)
public class JjVideoViewTest {

    /**
     * Runs before each test, so the controller clicks are not swallowed by a gate an earlier test
     * left closed.
     */
    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }
    private static final String CLIP = "http://video.example.com/clips/goal.mp4";

    /**
     * JUnit creates a new instance per test, so each test gets its own activity and callback
     * fields.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private StubServer server;
    /**
     * Read before any test changes the base URL, so tearDown can put it back.
     */
    private final String baseUrl = HttpRequester.sBaseUrl;
    private boolean opened;
    /**
     * -1 means no failure reported yet; otherwise it holds the what value of the failure.
     */
    private int failed = -1;

    @After
    public void tearDown() {
        HttpRequester.sBaseUrl = baseUrl;
        if (server != null) {
            server.stop();
        }
    }

    private JjVideoView player(int type) {
        // The duration is 90000 ms and the preparation delay 100 ms. It must be registered before
        // the view sets this data source, or the shadow player has no media for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(CLIP)), new ShadowMediaPlayer.MediaInfo(90000, 100));
        JjVideoView view = new JjVideoView(activity);
        activity.setContentView(view);
        view.setMediaController(new UsetMediaContoller(activity));
        view.setOnJjOpenSuccess(new OnJjOpenSuccessListener() {
            @Override
            public void onJjOpenSuccess() {
                opened = true;
            }
        });
        view.setOnJjOpenFailedListener(new OnJjOnOpenFailedListener() {
            @Override
            public void onJjOpenFailed(int what, int extra) {
                failed = what;
            }
        });
        view.setVideoJjAppKey("YOUR_VIDEO_JJ_APP_KEY");
        view.setVideoJjType(type);
        return view;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds. Each sleeps 10 ms of real time for background work and advances the
        // looper clock 50 ms. It ends without failing, so the assertions that follow report a
        // condition that never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void playsAVideoFileAddress() throws Exception {
        JjVideoView view = player(3);
        view.setResourceVideo(CLIP);
        waitFor(() -> opened);

        assertTrue(opened);
        assertTrue(view.isPlaying());
        assertEquals(90000, view.getDuration());
    }

    @Test
    public void controllerPausesAndResumesUnlessLocked() throws Exception {
        JjVideoView view = player(3);
        view.setResourceVideo(CLIP);
        waitFor(() -> opened);
        View playPause = view.findViewById(R.id.sdk_media_controller_play_pause);
        View lock = view.findViewById(R.id.sdk_media_controller_video_lock);

        // The first lock click locks the controller, so the play/pause click that follows leaves
        // playback running.
        lock.performClick();
        playPause.performClick();
        assertTrue(view.isPlaying());

        // Unlocks; after this, play/pause toggles playback each time.
        lock.performClick();
        playPause.performClick();
        assertFalse(view.isPlaying());
        playPause.performClick();
        assertTrue(view.isPlaying());
    }

    @Test
    public void playsAVideoPageThroughTheParseService() throws Exception {
        server = StubServer.start().useAsProxy();
        JjVideoView view = player(4);
        view.setResourceVideo(CLIP);
        waitFor(() -> opened);

        assertTrue(opened);
        assertTrue(view.isPlaying());
        // the service's HD segments are offered as 320P
        TextView quality = (TextView) view.findViewById(R.id.sdk_media_controller_video_mass);
        assertEquals("320P", quality.getText().toString());
    }

    @Test
    public void reportsOpenFailedWhenTheParseServiceCannotBeReached() throws Exception {
        // The socket is closed as the block exits, so nothing listens on the port and connections
        // to it are refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpRequester.sBaseUrl = "http://127.0.0.1:" + port + "/venvy";
        JjVideoView view = player(4);
        view.setResourceVideo(CLIP);
        waitFor(() -> failed != -1);

        // The failure reported for the unreachable service has what value 0.
        assertEquals(0, failed);
        assertFalse(opened);
    }
}
