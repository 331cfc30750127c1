/*
 * Runs as a Runnable. getResponseCode sends the request, the reply body is never read, and a
 * connection that was opened is released in finally.
 */
package cn.com.zalrivik.venvy.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one GET to a monitor URL of InteractiveAdView's cover image and only logs a 200 reply.
 */
public final class AdMonitorPingTask implements Runnable {
    private String url;
    final InteractiveAdView owner;

    public AdMonitorPingTask(InteractiveAdView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(this.url);
            connection = (HttpURLConnection) target.openConnection();
            int responseCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                Log.v("jdoe", "ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is still null when parsing the URL or opening it failed.
            if (connection != null) {
                connection.disconnect();
            }
        }

    }
}
