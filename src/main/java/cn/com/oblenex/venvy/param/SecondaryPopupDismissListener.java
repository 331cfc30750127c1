/*
 * Clears the controller's popup-open flag when its popup is dismissed, then hides the controller,
 * the same steps as the other dismiss listeners.
 */
package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow;

final class SecondaryPopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoJjMediaContoller controller;

    SecondaryPopupDismissListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onDismiss() {
        this.controller.mPopwindowIsShow = false;
        this.controller.hide();
    }
}
