/*
 * Shows the scale popup below the clicked view when one exists and the controller is unlocked,
 * offset 40 dp converted to pixels.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

import cn.com.oblenex.venvy.util.DensityUtil;

final class ScaleButtonClickListener implements View.OnClickListener {
    final VideoJjMediaContoller controller;

    ScaleButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onClick(View view) {
        if (this.controller.mScalePopupWindow != null && !this.controller.isLocked()) {
            this.controller.mPopwindowIsShow = true;
            // The negative x offset moves the popup to the left of the anchor's left edge.
            this.controller.mScalePopupWindow.showAsDropDown(view, -DensityUtil.dip2px(this.controller.mContext, 40), 0);
        }
    }
}
