/*
 * Runs IvaLayout against a stub HTTP server that IvaBackend fills with tags, cards, chats and vote
 * counts, and against an in-memory Moquette broker on a free local port. setUp starts both and
 * passes the broker address through the venvy.iva.broker property. It also lets the layout read
 * its playback position from the position field, which tests set to move playback. Each test sets
 * a video path, then waits until the layout's tag, chat or live-tag collections and views reach
 * the expected state. tearDown stops the layout before the servers.
 */
package cn.com.zalrivik.venvy.iva;

import static com.li.mall.UiTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.li.mall.stub.IvaBackend;
import com.li.mall.stub.StubServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import cn.com.zalrivik.venvy.view.CouponCardView;
import cn.com.zalrivik.venvy.view.TitleBubbleView;
import cn.com.zalrivik.venvy.view.VoteView;
import cn.com.zalrivik.venvy.widget.IvaTagView;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/**
 * The overlay as the player drives it: tags loaded from the overlay server follow the playback
 * position, and live tags arrive over MQTT through a broker on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class IvaLayoutTest {

    /**
     * Runs before each test; the card tests rely on performClick being handled.
     */
    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    private StubServer stub;
    private IvaBackend backend;
    private Server broker;
    private IvaLayout layout;
    /**
     * Volatile, so a read from another thread sees the value a test set last. It starts at 0, the
     * start of the video.
     */
    private volatile long position;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        backend = IvaBackend.mount(stub);
        int mqttPort;
        // Binding port 0 yields an unused port. The socket closes at once so the broker can bind
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            mqttPort = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(mqttPort));
        // Anonymous access lets both the layout and the test publisher connect without
        // credentials. Persistence is off, and the websocket listener is disabled so only the TCP
        // port opens.
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("websocket_port", "disabled");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        // Set before the layout is created and cleared in tearDown.
        System.setProperty("venvy.iva.broker", "tcp://127.0.0.1:" + mqttPort);
        layout = new IvaLayout(RuntimeEnvironment.getApplication());
        // The layout gets the current playback position through this listener.
        layout.setOnCurrentListener(() -> position);
    }

    @After
    public void tearDown() {
        // The layout is stopped before the broker and the stub it talks to.
        layout.stopIva();
        broker.stopServer();
        stub.stop();
        System.clearProperty("venvy.iva.server");
        System.clearProperty("venvy.iva.broker");
    }

    @Test
    public void tagShowsWhilePlaybackIsInItsTimeWindow() {
        // Window from 5000 ms for 3000 ms, that is 5000 to 8000.
        backend.addTag("v1", tag("t1", "5000", "3000"));
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v1.mp4"));
        waitFor(() -> layout.mTagViews.size() == 1);
        IvaTagView tag = layout.mTagViews.get(0);
        // Loaded but not attached while the position is still 0.
        assertNull(tag.getParent());

        position = 6000;
        waitFor(() -> tag.getParent() != null);
        assertEquals(View.VISIBLE, tag.getVisibility());
        // The server has counted exactly one show of the tag.
        waitFor(() -> backend.shows("t1") == 1);

        // 9000 is past the window's end at 8000, so the tag is detached.
        position = 9000;
        waitFor(() -> tag.getParent() == null);
    }

    @Test
    public void tappedTagOpensItsCardLoadedFromTheServer() {
        // Window 0 to 60000, so the tag shows at position 0; the card added next has the id c-t3
        // that tag gives this tag's card.
        backend.addTag("v3", tag("t3", "0", "60000"));
        backend.addCard(JsonParser.parseString("{\"id\":\"c-t3\",\"tagId\":\"t3\",\"type\":5,"
                + "\"title\":\"Spring coupon\",\"couponInfo\":{\"titleText\":\"10 off\"}}").getAsJsonObject());
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v3.mp4"));
        waitFor(() -> !layout.mTagViews.isEmpty() && layout.mTagViews.get(0).getParent() != null);

        // Taps closer than 500 ms to the previous one (of any test: the guard is static, the
        // clock starts over in each test) are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        ((ViewGroup) layout.mTagViews.get(0)).getChildAt(0).performClick();
        waitFor(() -> find(layout, CouponCardView.class) != null);
        // The card's title comes from the server's card, not from the tag.
        assertTrue(hasText(find(layout, CouponCardView.class), "Spring coupon"));
    }

    @Test
    public void voteInATagsCardIsCountedByTheServer() {
        // Two options, counted 3 and 1, and a schedule ending far in the future so voting is open.
        String vote = "{\"id\":\"c-t6\",\"tagId\":\"t6\",\"type\":1,\"title\":\"Goal of the match\","
                + "\"voteOptions\":[],\"voteData\":{\"schedule\":{\"endTime\":\"2099-01-01T00:00:00.000Z\"},"
                + "\"options\":[{\"id\":\"o1\",\"title\":\"Left foot\",\"count\":\"3\"},"
                + "{\"id\":\"o2\",\"title\":\"Header\",\"count\":\"1\"}]}}";
        backend.addCard(JsonParser.parseString(vote).getAsJsonObject());
        JsonObject tag = tag("t6", "0", "60000");
        // The tag becomes a vote tag with the same card embedded in its tagInfo.
        JsonObject tagInfo = tag.getAsJsonObject("tagInfo");
        tagInfo.addProperty("type", 1);
        tagInfo.addProperty("tipStyle", 1);
        tagInfo.add("icon", JsonParser.parseString("{\"url\":\"\"}"));
        tagInfo.add("card", JsonParser.parseString(vote));
        backend.addTag("v6", tag);
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v6.mp4"));
        waitFor(() -> !layout.mTagViews.isEmpty() && layout.mTagViews.get(0).getParent() != null);

        // Moves the clock past the double-tap guard, as in the coupon test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        ((ViewGroup) layout.mTagViews.get(0)).getChildAt(0).performClick();
        waitFor(() -> find(layout, VoteView.class) != null);
        VoteView card = find(layout, VoteView.class);
        assertTrue(hasText(card, "Header"));
        List<Button> options = new ArrayList<>();
        buttons(card, options);
        // One vote button per option, in the options' order: the second is "Header".
        options.get(1).performClick();
        // o2 goes from 1 to 2; o1 staying at 3 shows that only the tapped option was counted.
        waitFor(() -> "2".equals(backend.count("c-t6", "o2")));
        assertEquals("3", backend.count("c-t6", "o1"));
    }

    @Test
    public void tagWithoutADotListShowsInItsTimeWindow() {
        JsonObject tag = tag("t8", "0", "60000");
        // Without the dots list, the tag still appears through its single dot.
        tag.getAsJsonObject("tagInfo").remove("dots");
        backend.addTag("v8", tag);
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v8.mp4"));
        waitFor(() -> !layout.mTagViews.isEmpty() && layout.mTagViews.get(0).getParent() != null);
    }

    @Test
    public void chatBubbleShowsForFourSecondsFromItsTime() {
        // Chat at 5000 ms; the test expects it shown until 9000.
        backend.addChat("v4", "hello", 5000);
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v4.mp4"));
        waitFor(() -> layout.mChatItemLayouts.size() == 1);
        TitleBubbleView bubble = layout.mChatItemLayouts.get(0);
        assertNull(bubble.getParent());

        // 6000 lies within 5000 to 9000.
        position = 6000;
        waitFor(() -> bubble.getParent() != null);
        // 9500 lies past the four seconds that start at 5000.
        position = 9500;
        waitFor(() -> bubble.getParent() == null);
    }

    @Test
    public void chatHistoryIsLoadedPageByPage() {
        // 1001 messages, two seconds apart.
        for (int i = 0; i < 1001; i++) {
            backend.addChat("v5", "message " + i, 2000L * i);
        }
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v5.mp4"));
        // All 1001 must arrive, and the last one must sit at the end with its own text.
        waitFor(() -> layout.mChatItemLayouts.size() == 1001);
        assertEquals("message 1000", layout.mChatItemLayouts.get(1000).getBubbleData().getTitle());
    }

    @Test
    public void liveTagArrivesOverMqttAndHidesAfterItsDuration() throws Exception {
        // No tags are stored for v2; everything here arrives over MQTT.
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v2.mp4"));
        // Subscribed to the video's topics and told the server about this client.
        waitFor(() -> backend.mqttClients("v2").contains(layout.mClientId));

        JsonObject live = new JsonObject();
        live.addProperty("type", IvaLayout.LIVE_TAG);
        // A live tag lasting 500 ms from time 0.
        live.add("data", tag("live1", "0", "500"));
        // A separate client with its own id publishes to the video's topic on the same broker.
        MqttClient publisher = new MqttClient(brokerUrl(), "test-publisher", new MemoryPersistence());
        publisher.connect();
        publisher.publish("videojj/v2", new MqttMessage(live.toString().getBytes(StandardCharsets.UTF_8)));
        // and a tip tag in the wave style
        JsonObject wave = tag("live2", "0", "60000");
        wave.getAsJsonObject("tagInfo").addProperty("styleName", "iva-tip-wave");
        wave.getAsJsonObject("tagInfo").add("icon", JsonParser.parseString("{\"url\":\"\"}"));
        wave.getAsJsonObject("tagInfo").getAsJsonObject("card").addProperty("type", 1);
        // The same envelope is reused with data replaced, giving a second message.
        live.add("data", wave);
        publisher.publish("videojj/v2", new MqttMessage(live.toString().getBytes(StandardCharsets.UTF_8)));
        publisher.disconnect();
        publisher.close();

        waitFor(() -> layout.mLiveTagViews.containsKey("live1") && layout.mLiveTagViews.get("live1").getParent() != null);
        IvaTagView tag = layout.mLiveTagViews.get("live1");
        // 600 ms of looper time passes the 500 ms duration, so live1 is detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(tag.getParent());
        waitFor(() -> layout.mLiveTagViews.containsKey("live2") && layout.mLiveTagViews.get("live2").getParent() != null);
    }

    private static String brokerUrl() {
        // The address setUp stored, so the publisher reaches the same broker as the layout.
        return System.getProperty("venvy.iva.broker");
    }

    /** A picture tag shown in place from time for duration ms, opening a card of the same type. */
    private static JsonObject tag(String id, String time, String duration) {
        // The dot sits at a quarter of the width and half the height. time and duration are
        // strings in ms. The card id is c- followed by the tag id, which is how cards added to the
        // backend are matched.
        return JsonParser.parseString("{\"id\":\"" + id + "\",\"tagId\":\"" + id + "\",\"appearance\":0,"
                + "\"showMode\":\"0\",\"dot\":{\"x\":\"0.25\",\"y\":\"0.5\",\"time\":\"" + time + "\","
                + "\"duration\":\"" + duration + "\"},\"tagInfo\":{\"id\":\"" + id + "\",\"tagId\":\"" + id + "\","
                + "\"type\":5,\"showType\":0,\"title\":\"Hat\",\"dots\":[],"
                + "\"dot\":{\"x\":\"0.25\",\"y\":\"0.5\",\"time\":\"" + time + "\",\"duration\":\"" + duration + "\"},"
                + "\"property\":{\"widthRatio\":\"0.1\",\"heightRatio\":\"0.1\"},"
                + "\"card\":{\"id\":\"c-" + id + "\",\"tagId\":\"" + id + "\",\"type\":5}}}").getAsJsonObject();
    }

    /**
     * Depth first in child order, so buttons come out in the order they appear in the tree.
     */
    private static void buttons(View root, List<Button> found) {
        if (root instanceof Button) {
            found.add((Button) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                buttons(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    private static boolean hasText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, spanned text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) {
        // A 15-second limit in real time; the test fails with "timed out" after it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs every main-looper task that is due now, without moving the clock. Delayed tasks
            // need the idleFor calls in the tests.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives network and MQTT threads time to deliver.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
