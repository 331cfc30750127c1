/*
 * Turns a pushed broadcast into a system notification. The payload is parsed with Gson into
 * LmPush; an empty, malformed or null payload is dropped without a notification. One clock-based
 * number serves as both the PendingIntent request code and the notification id. On API 26 and
 * above the "push" channel is created before the builder uses it.
 */
package com.li.mall.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.li.mall.R;
import com.li.mall.activity.MainActivity;
import com.li.mall.bean.LmPush;

/**
 * Receives the pushed messages (ACTION, the message as JSON in EXTRA_PAYLOAD) and shows each as a
 * notification; tapping it opens MainActivity with the message as PUSH_DATA, which opens the
 * screen the message points at.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.li.mall.push.MESSAGE";
    public static final String EXTRA_PAYLOAD = "payload";
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String payload = intent.getStringExtra(EXTRA_PAYLOAD);
        // Covers a missing extra as well as an empty one.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        LmPush push;
        try {
            push = new Gson().fromJson(payload, LmPush.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (push == null) {
            return;
        }
        // NEW_TASK is needed to start an activity from a receiver's context; SINGLE_TOP with
        // CLEAR_TOP reuses a running MainActivity instead of stacking a new one.
        Intent open = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(MainActivity.PUSH_DATA, push);
        // The cast keeps the low 32 bits of the millisecond clock, so messages a millisecond or
        // more apart usually get their own notification and PendingIntent. Two in the same
        // millisecond share an id, and the later replaces the earlier.
        int id = (int) System.currentTimeMillis();
        // With a matching request code, FLAG_UPDATE_CURRENT puts this message's extras into the
        // existing PendingIntent.
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not change it, so doing this on
            // every message is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(push.getEventtitle())
                .setContentText(push.getEventcontent())
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }
}
