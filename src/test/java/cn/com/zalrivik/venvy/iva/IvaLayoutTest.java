package cn.com.zalrivik.venvy.iva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.li.mall.stub.IvaBackend;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import cn.com.zalrivik.venvy.widget.IvaTagView;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/**
 * The overlay as the player drives it: tags loaded from the overlay server follow the playback
 * position, and live tags arrive over MQTT through a broker on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class IvaLayoutTest {

    private final IvaBackend backend = new IvaBackend();
    private HttpServer http;
    private Server broker;
    private IvaLayout layout;
    private volatile long position;

    @Before
    public void setUp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/iva", backend);
        http.start();
        int mqttPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            mqttPort = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(mqttPort));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("websocket_port", "disabled");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        System.setProperty("venvy.iva.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/iva");
        System.setProperty("venvy.iva.broker", "tcp://127.0.0.1:" + mqttPort);
        layout = new IvaLayout(RuntimeEnvironment.getApplication());
        layout.setOnCurrentListener(() -> position);
    }

    @After
    public void tearDown() {
        layout.stopIva();
        broker.stopServer();
        http.stop(0);
        System.clearProperty("venvy.iva.server");
        System.clearProperty("venvy.iva.broker");
    }

    @Test
    public void tagShowsWhilePlaybackIsInItsTimeWindow() {
        backend.addTag("v1", tag("t1", "5000", "3000"));
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v1.mp4"));
        waitFor(() -> layout.mTagViews.size() == 1);
        IvaTagView tag = layout.mTagViews.get(0);
        assertNull(tag.getParent());

        position = 6000;
        waitFor(() -> tag.getParent() != null);
        assertEquals(View.VISIBLE, tag.getVisibility());
        waitFor(() -> backend.shows("t1") == 1);

        position = 9000;
        waitFor(() -> tag.getParent() == null);
    }

    @Test
    public void liveTagArrivesOverMqttAndHidesAfterItsDuration() throws Exception {
        layout.setVideoPath(Uri.parse("http://127.0.0.1/videos/v2.mp4"));
        // Subscribed to the video's topics and told the server about this client.
        waitFor(() -> backend.mqttClients("v2").contains(layout.mClientId));

        JsonObject live = new JsonObject();
        live.addProperty("type", IvaLayout.LIVE_TAG);
        live.add("data", tag("live1", "0", "500"));
        MqttClient publisher = new MqttClient(brokerUrl(), "test-publisher", new MemoryPersistence());
        publisher.connect();
        publisher.publish("videojj/v2", new MqttMessage(live.toString().getBytes(StandardCharsets.UTF_8)));
        publisher.disconnect();
        publisher.close();

        waitFor(() -> layout.mLoveViews.containsKey("live1") && layout.mLoveViews.get("live1").getParent() != null);
        IvaTagView tag = layout.mLoveViews.get("live1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(tag.getParent());
    }

    private static String brokerUrl() {
        return System.getProperty("venvy.iva.broker");
    }

    /** A picture tag shown in place from time for duration ms, opening a card of the same type. */
    private static JsonObject tag(String id, String time, String duration) {
        return JsonParser.parseString("{\"id\":\"" + id + "\",\"tagId\":\"" + id + "\",\"appearance\":0,"
                + "\"showMode\":\"0\",\"dot\":{\"x\":\"0.25\",\"y\":\"0.5\",\"time\":\"" + time + "\","
                + "\"duration\":\"" + duration + "\"},\"tagInfo\":{\"id\":\"" + id + "\",\"tagId\":\"" + id + "\","
                + "\"type\":5,\"showType\":0,\"title\":\"Hat\",\"dots\":[],"
                + "\"dot\":{\"x\":\"0.25\",\"y\":\"0.5\",\"time\":\"" + time + "\",\"duration\":\"" + duration + "\"},"
                + "\"property\":{\"widthRatio\":\"0.1\",\"heightRatio\":\"0.1\"},"
                + "\"card\":{\"id\":\"c-" + id + "\",\"tagId\":\"" + id + "\",\"type\":5}}}").getAsJsonObject();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
