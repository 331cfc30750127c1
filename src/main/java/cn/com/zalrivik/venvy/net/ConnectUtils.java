package cn.com.zalrivik.venvy.net;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the overlay's use to its server: the video opened and each tag shown.
 */
public final class ConnectUtils {
    private final String serverUrl;

    public ConnectUtils(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** Reports that the overlay opened a video with the given data. */
    public void connect(Context context, Handler handler, String videoId, String tagId, String dgId, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("tagId", tagId);
        params.put("dgId", dgId);
        params.put("data", data);
        HttpRequest.create(serverUrl + "/report/connect", params).enqueue(null);
    }

    /** Reports that a tag was shown. */
    public void reportTagShow(Context context, String tagId) {
        Map<String, String> params = new HashMap<>();
        params.put("tagId", tagId);
        HttpRequest.create(serverUrl + "/report/show", params).enqueue(null);
    }
}
