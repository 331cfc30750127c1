package cn.com.oblenex.venvy.net;

import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.oblenex.venvy.async.AsyncTask2;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.parse.ParseJsonParser;
import cn.com.oblenex.venvy.util.CommonUtil;

/**
 * Talks to the video parse service: GET {base}/parse?url=...[&timestamp=...] answers the segments
 * of a video page as JSON (see ParseJsonParser), GET {base}/time the service's clock in
 * milliseconds.
 */
public class HttpRequester {
    /**
     * The parse service's base URL. Setting: the system property "venvy.parse.url". The default
     * host name resolves nowhere (.invalid), so only a proxy that sends it to this machine (as the
     * tests and the start set up) reaches a service.
     */
    public static String sBaseUrl = System.getProperty("venvy.parse.url", "http://parse.venvy.invalid/venvy");

    /**
     * The service's clock, or null when it cannot be reached. Blocks: call it off the main thread.
     */
    public static String getServerTime() {
        try {
            return get(sBaseUrl + "/time").trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Asks the service for the segments of the video at url. The answer reaches handler as message
     * 300 with the parsed VideoSDKParseBean, or as message 501 when there is no usable answer.
     * With timestamp the request carries the service's time.
     */
    public void requestParse(final String url, final Handler handler, final boolean timestamp) {
        new AsyncTask2<Void, VideoSDKParseBean>() {
            @Override
            protected VideoSDKParseBean doInBackground(Void... params) {
                try {
                    String request = sBaseUrl + "/parse?url=" + Uri.encode(url);
                    if (timestamp) {
                        String time = CommonUtil.getTimeString(false);
                        if (time != null) {
                            request += "&timestamp=" + Uri.encode(time);
                        }
                    }
                    return ParseJsonParser.parseVideoBean(get(request));
                } catch (IOException e) {
                    return null;

                }
            }

            @Override
            protected void onPostExecute(VideoSDKParseBean bean) {
                if (bean == null) {
                    handler.sendEmptyMessage(501);
                } else {
                    handler.obtainMessage(300, bean).sendToTarget();
                }
            }
        }.execute();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
