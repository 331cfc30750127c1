/*
 * Runs when the dialog appears: it falls back to Flipv if no animation was chosen, applies the
 * duration from setLongDuration if one was set, and animates the container.
 */
package cn.com.zalrivik.venvy.dialog;

import android.content.DialogInterface;

import cn.com.zalrivik.venvy.dialog.animation.ViewAnimator;

final class DialogShowListener implements DialogInterface.OnShowListener {

    final BaseDialog owner;

    DialogShowListener(BaseDialog baseDialog) {
        owner = baseDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        if (owner.animation == null) {
            owner.animation = AnimationStyle.Flipv;
        }
        ViewAnimator viewAnimator = owner.animation.getAnimator();
        // With the default -1 the animator keeps its built-in duration; setLongDuration makes it
        // 300 ms.
        if (owner.mDuration != -1) {
            viewAnimator.setDuration(Math.abs(owner.mDuration));
        }
        viewAnimator.start(owner.container);
    }
}
