package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求图片相关链接
 */
public final class UrlPrefetchRunnable implements Runnable {
    final BaseView owner;
    private String murl;

    public UrlPrefetchRunnable(BaseView baikeCardView, String url) {
        this.owner = baikeCardView;
        this.murl = url;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            // Runs on its own thread. It only issues the request and reads the response code; the
            // body is not read, and any failure is only printed.
            connection = (HttpURLConnection) new URL(murl).openConnection();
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
