/*
 * Switches the screen to landscape on click through the controller's static setScreenlandscape,
 * and does nothing while the controller reports itself locked.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

final class LandscapeClickListener implements View.OnClickListener {
    final VideoJjMediaContoller controller;

    LandscapeClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onClick(View view) {
        if (!this.controller.isLocked()) {
            VideoJjMediaContoller.setScreenlandscape(this.controller.mContext);
        }
    }
}
