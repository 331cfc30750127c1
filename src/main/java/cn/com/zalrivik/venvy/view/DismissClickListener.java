/*
 * Forwards every click on its view to an ActionCallback, keeping the TipBubbleView it belongs to
 * in parent, which the click handling never reads.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.callback.ActionCallback;

final class DismissClickListener implements View.OnClickListener {
    final TipBubbleView parent;
    private final ActionCallback callback;

    @Override
    public final void onClick(View view) {
        callback.onAction();
    }

    DismissClickListener(TipBubbleView tipBubbleView, ActionCallback actionCallback) {
        parent = tipBubbleView;
        callback = actionCallback;
    }
}
