package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * A tap on the transparent area beside the panel slides the panel out.
 */
final class RootClickListener implements View.OnClickListener {
    final BaseView owner;

    RootClickListener(BaseView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.slideOut();
    }
}
