/*
 * Restarts playback through the controller's player each time the dialog this listener is attached
 * to is dismissed, whatever dismissed it.
 */
package cn.com.oblenex.venvy.param;

import android.content.DialogInterface;

final class DialogDismissResumeListener implements DialogInterface.OnDismissListener {
    final VideoJjMediaContoller controller;

    DialogDismissResumeListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onDismiss(DialogInterface dialog) {
        this.controller.mPlayer.start();
    }
}
