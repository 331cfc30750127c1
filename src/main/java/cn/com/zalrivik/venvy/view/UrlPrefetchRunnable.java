/*
 * Sends one request to a URL on whatever thread runs it and discards the reply. getResponseCode
 * forces the request to actually be made, and finally always disconnects an opened connection. Any
 * failure, such as a malformed URL or a non-HTTP connection failing the cast, is only printed.
 */
package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求图片相关链接
 */
public final class UrlPrefetchRunnable implements Runnable {
    final BaseView owner;
    private String url;

    public UrlPrefetchRunnable(BaseView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
