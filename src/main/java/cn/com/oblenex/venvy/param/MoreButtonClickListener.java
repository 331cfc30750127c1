/*
 * Opens the more-options popup below the clicked view unless the controller is locked, first
 * raising the controller's mPopwindowIsShow flag, which the dismiss listeners lower again.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

final class MoreButtonClickListener implements View.OnClickListener {
    final VideoJjMediaContoller controller;

    MoreButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onClick(View view) {
        if (!this.controller.isLocked()) {
            this.controller.mPopwindowIsShow = true;
            this.controller.mMorePopupWindow.showAsDropDown(view);
        }
    }
}
