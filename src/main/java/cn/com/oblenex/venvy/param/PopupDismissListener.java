/*
 * When the popup is dismissed, clears the controller's popup-open flag and then asks the
 * controller to hide its bar.
 */
package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoJjMediaContoller controller;

    PopupDismissListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onDismiss() {
        this.controller.mPopwindowIsShow = false;
        this.controller.hide();
    }
}
