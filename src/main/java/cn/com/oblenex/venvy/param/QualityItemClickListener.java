/*
 * Applies a quality picked from the quality popup list. The item's label selects an index for the
 * player and is shown in the quality view, then the popup closes and the controller bar hides.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;

final class QualityItemClickListener implements AdapterView.OnItemClickListener {
    final VideoJjMediaContoller controller;

    QualityItemClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.mPopwindowIsShow = false;
        String name = this.controller.mAdapter.getItem(position);
        // Labels map to indices 0 to 4, from 1080P down to 240P. Any other label sets no quality,
        // but its text is still shown in mQualityView.
        if (name.equals("1080P")) {
            this.controller.mPlayer.setVideoQuality(0);
        } else if (name.equals("720P")) {
            this.controller.mPlayer.setVideoQuality(1);
        } else if (name.equals("480P")) {
            this.controller.mPlayer.setVideoQuality(2);
        } else if (name.equals("320P")) {
            this.controller.mPlayer.setVideoQuality(3);
        } else if (name.equals("240P")) {
            this.controller.mPlayer.setVideoQuality(4);
        }

        this.controller.mQualityView.setText(name);
        this.controller.mMassPopupWindow.dismiss();
        this.controller.mShowing = true;
        this.controller.hide();
    }
}
