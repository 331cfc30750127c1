/*
 * Applies a scale picked from the scale popup list by passing its position to the player. The
 * item's label is copied to mScaleView when that view exists, then the popup closes, the
 * controller hides and the system UI is shown.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;

final class ScaleItemClickListener implements AdapterView.OnItemClickListener {
    final VideoJjMediaContoller controller;

    ScaleItemClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.controller.mPopwindowIsShow = false;
        this.controller.mPlayer.scale(position);
        if (this.controller.mScaleView != null) {
            this.controller.mScaleView.setText((CharSequence) this.controller.mScaleAdapter.getItem(position));
        }

        this.controller.mScalePopupWindow.dismiss();
        this.controller.mShowing = true;
        this.controller.hide();
        this.controller.showSystemUi(true);
    }
}
