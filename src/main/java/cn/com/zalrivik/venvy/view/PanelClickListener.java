package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * Takes taps on the panel itself, so they don't reach the root and close it.
 */
final class PanelClickListener implements View.OnClickListener {
    final BaseView owner;

    PanelClickListener(BaseView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
    }
}
