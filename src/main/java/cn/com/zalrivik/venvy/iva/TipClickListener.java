/*
 * Toggles the tip on each icon click. It collapses the tip when expanded; otherwise it resets the
 * label to the default text and expands it, subject to the view's timing guards.
 */
package cn.com.zalrivik.venvy.iva;

import android.view.View;

/**
 * Toggle expand/collapse on rotating icon click.
 */
final class TipClickListener implements View.OnClickListener {

    final RotateTipView owner;

    TipClickListener(RotateTipView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.expanded) {
            owner.close();
        } else {
            owner.setText("触动屏幕，发现精彩");
            owner.show();
        }
    }
}
