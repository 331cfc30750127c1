/*
 * Forwards every click on its view to an ActionCallback; the TipBubbleView it was built for is
 * kept in parent but not used when handling the click.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.callback.ActionCallback;

final class ActionClickListener implements View.OnClickListener {
    final TipBubbleView parent;
    private final ActionCallback callback;

    @Override
    public final void onClick(View view) {
        callback.onAction();
    }

    ActionClickListener(TipBubbleView tipBubbleView, ActionCallback actionCallback) {
        parent = tipBubbleView;
        callback = actionCallback;
    }
}
