/*
 * When its popup closes, lowers the controller's popup-open flag first and then calls hide, the
 * same steps as the other dismiss listeners.
 */
package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow;

final class TertiaryPopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoJjMediaContoller controller;

    TertiaryPopupDismissListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onDismiss() {
        this.controller.mPopwindowIsShow = false;
        this.controller.hide();
    }
}
