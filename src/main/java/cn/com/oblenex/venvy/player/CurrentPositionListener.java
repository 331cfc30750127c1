/*
 * Reports the player view's current position through the listener interface, reading the view
 * given at construction on each call and returning -1 if reading it throws.
 */
package cn.com.oblenex.venvy.player;

import cn.com.zalrivik.venvy.param.onCurrentListener;

final class CurrentPositionListener implements onCurrentListener {
    final VideoPlayerView videoView;

    CurrentPositionListener(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public final long getCurrentPosition() {
        try {
            return videoView.getIvaCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
