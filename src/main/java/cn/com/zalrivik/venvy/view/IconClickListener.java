package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.callback.ActionCallback;

/**
 * The type Icon click listener.
 */
final class IconClickListener implements View.OnClickListener {
    final PulseBubbleView bubble;
    private final ActionCallback callback;

    /**
     * Instantiates a new Icon click listener.
     *
     * @param bubble   the bubble
     * @param callback the callback
     */
    IconClickListener(PulseBubbleView bubble, ActionCallback callback) {
        this.bubble = bubble;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Calls the callback on every tap with no debounce, so the callback must be non-null.
        callback.onAction();
    }
}
