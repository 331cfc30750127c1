package cn.com.oblenex.venvy.player;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Runs once the player is prepared. It shows the controller and overlay, records the video size,
 * applies a pending seek and starts playback.
 */
final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoPlayerView videoView;

    PreparedListener(VideoPlayerView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        videoView.mCurrentState = 2;
        videoView.attachMediaController();
        if (videoView.mMediaController != null) {
            videoView.bringChildToFront(videoView.mMediaController);
        }
        if (videoView.mIvaLayout != null) {
            // Both specs are size 0 with mode UNSPECIFIED, so the render view measures at its own
            // desired size.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
            videoView.mRenderView.getView().measure(makeMeasureSpec, makeMeasureSpec2);
            if (!(videoView.mIvaLayout == null || videoView.mSaveUri == null)) {
                videoView.mIvaLayout.setVideoPath(videoView.mSaveUri);
            }
            videoView.bringChildToFront(videoView.mIvaLayout);
        }
        if (videoView.mOnJjOpenSuccess != null) {
            videoView.mOnJjOpenSuccess.onJjOpenSuccess();
        }
        if (videoView.mMediaController != null) {
            videoView.mMediaController.setEnabled(true);
        }
        videoView.mVideoWidth = iMediaPlayer.getVideoWidth();
        videoView.mVideoHeight = iMediaPlayer.getVideoHeight();
        // A non-zero mSeekToTime replaces any earlier mSeekWhenPrepared.
        if (videoView.mSeekToTime != 0) {
            videoView.mSeekWhenPrepared = videoView.mSeekToTime;
        }
        long j = videoView.mSeekWhenPrepared;
        // No seek is made when mUrlPlatform is 2.
        if (j != 0 && videoView.mUrlPlatform != 2) {
            videoView.seekTo(j);
        }
        // If the video size is unknown, playback starts only when the target state is 3.
        if (videoView.mVideoWidth == 0 || videoView.mVideoHeight == 0) {
            if (videoView.mTargetState == 3) {
                videoView.start();
            }
        } else if (videoView.mRenderView != null) {
            videoView.mRenderView.setVideoSize(videoView.mVideoWidth, videoView.mVideoHeight);
            videoView.mRenderView.setVideoSizeHint(videoView.mVideoSarNum, videoView.mVideoSarDen);
            // If the render view waits for a resize and the surface still differs from the video
            // size, this stops here. onSurfaceChanged repeats the seek and start once the sizes
            // match.
            if (videoView.mRenderView.isSurfaceView() && (videoView.mSurfaceWidth != videoView.mVideoWidth || videoView.mSurfaceHeight != videoView.mVideoHeight)) {
                return;
            }
            if (videoView.mTargetState == 3) {
                videoView.start();
            } else if (!videoView.isPlaying() && j == 0) {
                videoView.getCurrentPosition();
            }
        }
    }
}
