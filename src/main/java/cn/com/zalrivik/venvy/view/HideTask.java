package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * Runs when slideOut's animation has ended: hides the panel's root and marks the view as not
 * showing.
 */
final class HideTask implements Runnable {
    final BaseView owner;

    HideTask(BaseView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.rootLayout.setVisibility(View.INVISIBLE);
        owner.shown = false;
    }
}
