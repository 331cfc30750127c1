package cn.com.zalrivik.venvy.callback;

import cn.com.zalrivik.venvy.net.ResponseCallback;

/**
 * Receives a video's tag list as loaded from the tag server.
 */
public abstract class TagLoadCallback extends ResponseCallback {

    @Override
    public void onResponse(String response) {
        loadTags(response);
    }

    public abstract void loadTags(String json);
}
