package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.animation.Animation;

final class ControllerAnimationListener implements Animation.AnimationListener {
    final VideoJjMediaContoller controller;

    ControllerAnimationListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    /**
     * Once the hide animation ends the bar becomes GONE. Removing message 3 first leaves only
     * one pending copy, due 5 s later.
     */
    public final void onAnimationEnd(Animation animation) {
        this.controller.mMediaController.setVisibility(View.GONE);
        this.controller.showButtons(false);
        this.controller.mHandler.removeMessages(3);
        this.controller.mHandler.sendEmptyMessageDelayed(3, 5000L);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
