/*
 * Opens a connection to the stored URL and reads the response code, which sends the request. It
 * logs "ok" under tag PingTask for HTTP 200 and ignores other codes.
 */
package cn.com.zalrivik.venvy.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingTask implements Runnable {
    final VoteView owner;
    private String url;

    public UrlPingTask(VoteView voteView, String str) {
        this.owner = voteView;
        this.url = str;
    }

    @Override
    public final void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(this.url);
            httpURLConnection = (HttpURLConnection) url.openConnection();

            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.v("PingTask", "ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
