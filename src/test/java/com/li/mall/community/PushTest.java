package com.li.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.li.mall.activity.MainActivity;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.receiver.PushReceiver;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notifications: a pushed message becomes a notification whose tap opens the screen it points at. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        // Cleanup comes before the server stops, so requests still under way are cancelled and
        // deliver nothing, rather than failing against a stopped server.
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    @Test
    public void tappedProductPushOpensTheProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Code 1 and indentifyid 7 in the payload are what the final checks tie to
        // ProductInfoActivity and a productId of 7.
        app.sendBroadcast(new Intent(PushReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(PushReceiver.EXTRA_PAYLOAD,
                        "{\"code\":1,\"indentifyid\":7,\"eventtitle\":\"新品\",\"eventcontent\":\"新款上架\"}"));
        // Robolectric delivers the broadcast through the main looper, so it must be idled before
        // the notification exists.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must have been posted, since get(0) below takes it as the one.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The content intent is a PendingIntent; its shadow returns the intent it wraps, so the
        // tap is simulated by launching that intent directly.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity may start other screens first, so the started intents are drained until the
        // product screen turns up; if none matches, started ends null and the assertion fails.
        Intent started = shadowOf(main).getNextStartedActivity();
        while (started != null && !ProductInfoActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("ProductInfoActivity not started", started);
        // With a default of 0, a missing extra fails the check instead of passing.
        assertEquals(7, started.getIntExtra("productId", 0));
    }
}
