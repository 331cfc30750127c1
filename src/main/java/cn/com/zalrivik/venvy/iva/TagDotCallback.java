/*
 * Response callback for a tag's dot image request; it keeps its task and ignores the body.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.net.ResponseCallback;

final class TagDotCallback extends ResponseCallback {
    final TagPositionTask task;

    TagDotCallback(TagPositionTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(String response) {
    }
}
