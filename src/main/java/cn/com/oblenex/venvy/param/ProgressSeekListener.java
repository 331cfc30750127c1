/*
 * Connects the controller's progress SeekBar to playback. Progress runs on a 0 to 1000 scale
 * mapped linearly onto mDuration. During a drag the target time is previewed, the bar is kept
 * visible and message 2 is stopped. On release the listener seeks and restores the normal 5 s show
 * timeout.
 */
package cn.com.oblenex.venvy.param;

import android.media.AudioManager;
import android.widget.SeekBar;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoJjMediaContoller controller;

    ProgressSeekListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (fromuser) {
            // Maps the 0..1000 bar onto the duration: with mDuration 200000 and progress 250,
            // position is 50000.
            long position = controller.mDuration * progress / 1000L;
            String time = VideoJjMediaContoller.generateTime(position);
            //调用显示 拖动进度的界面
            controller.setOperationInfo(time, 1500L);
            controller.mCurrentTime.setText(time);
        }
    }

    public final void onStartTrackingTouch(SeekBar bar) {
        if (controller.mBarChangeListener != null) {
            controller.mBarChangeListener.getStartTrack(controller.mPlayer.getCurrentPosition());
        }

        controller.mDragging = true;
        // 3600000 ms is one hour, which keeps the bar up for the whole drag, and removing message
        // 2 drops any pending copy while the finger is down.
        controller.show(3600000);
        controller.mHandler.removeMessages(2);
        if (controller.mInstantSeeking) {
            // onStopTrackingTouch unmutes the music stream whether or not it was muted here.
            controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

    }

    public final void onStopTrackingTouch(SeekBar bar) {
        if (controller.mBarChangeListener != null) {
            controller.mBarChangeListener.getStopTrack(controller.mPlayer.getCurrentPosition());
        }

        if (!controller.mInstantSeeking) {
            controller.mPlayer.seekTo(controller.mDuration * (long) bar.getProgress() / 1000L);
        }

        controller.show(5000);
        controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
        controller.mDragging = false;
        // The block is skipped when mDuration is 0, because recomputing the bar position would
        // otherwise divide by zero.
        if (controller.mDuration != 0L) {
            final long newposition = controller.mDuration * (long) bar.getProgress() / 1000L;
            // The round trip through the duration snaps the bar to a reachable position: with
            // mDuration 999 and progress 500, the position is 499 and the bar is reset to 499.
            controller.mProgress.setProgress((int) (1000L * newposition / controller.mDuration));
            controller.mPlayer.seekTo(newposition);

        }

    }
}
