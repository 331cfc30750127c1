package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.callback.ActionCallback;

/**
 * The type Title click listener.
 */
final class TitleClickListener implements View.OnClickListener {
    final PulseBubbleView bubble;
    private final ActionCallback callback;

    /**
     * Instantiates a new Title click listener.
     *
     * @param bubble   the bubble
     * @param callback the callback
     */
    TitleClickListener(PulseBubbleView bubble, ActionCallback callback) {
        this.bubble = bubble;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Calls the callback on every tap with no debounce, so the callback must be non-null.
        callback.onAction();
    }
}
