/*
 * Builds a GET URL from a base address and query parameters, runs it on a shared pool of three
 * threads, and hands the UTF-8 body of a 200 reply to a callback on the main thread. Any reply
 * with a Date header also updates ColorUtil's server-time offset, even when its status is not 200.
 * Failures and non-200 replies are only logged, and the callback is then never called, so callers
 * get no error signal.
 */
package cn.com.zalrivik.venvy.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.zalrivik.venvy.util.ColorUtil;

/**
 * A GET request to the overlay's servers, run off the main thread; the reply body goes to the
 * callback on the main thread. A failed request is logged and not answered.
 */
public final class HttpRequest {
    private static final String TAG = "HttpRequest";
    /**
     * Shared by all requests: at most three run at once, and the rest wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;

    private HttpRequest(String url) {
        this.url = url;
    }

    /** A request for the URL with the parameters (may be null) added to its query. */
    public static HttpRequest create(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return new HttpRequest(url);
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Null values are skipped, so a missing parameter is left out of the query rather than
            // sent as text. For example, {tagId=null, videoId=v1} adds only videoId=v1.
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new HttpRequest(builder.build().toString());
    }

    public void enqueue(final ResponseCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String body = execute();
                // A null callback, as the report calls pass, makes the request fire-and-forget. A
                // null body means the request failed.
                if (body != null && callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                }
            }
        });
    }

    private String execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            // Read before the status check, so an error reply still updates the clock offset. A
            // result of 0 means there was no parsable header.
            long date = connection.getHeaderFieldDate("Date", 0L);
            if (date > 0L) {
                ColorUtil.setServerTime(date);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP " + code + " from " + url);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.w(TAG, "request failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
