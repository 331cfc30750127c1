/*
 * Runs when the media player finishes preparing. It marks the view prepared, brings its controller
 * and mIvaLayout to the front, notifies the open-success listener, records the video size and
 * applies any pending seek. It then decides whether to start playback, based on the known video
 * size, the render view's surface size and the target state the view keeps.
 */
package cn.com.oblenex.venvy.player;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoPlayerView videoView;

    PreparedListener(VideoPlayerView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        videoView.mCurrentState = VideoPlayerView.STATE_PREPARED;
        videoView.attachMediaController();
        if (videoView.mMediaController != null) {
            videoView.bringChildToFront(videoView.mMediaController);
        }
        if (videoView.mIvaLayout != null) {
            // The render view is measured with unspecified specs on both axes before mIvaLayout
            // receives the saved URI and is brought to the front.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            videoView.mRenderView.getView().measure(unspecified, unspecified);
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
        // A nonzero mSeekToTime replaces the pending position; for example, mSeekToTime 5000 with
        // mSeekWhenPrepared 0 makes seekPosition 5000.
        if (videoView.mSeekToTime != 0) {
            videoView.mSeekWhenPrepared = videoView.mSeekToTime;
        }
        long seekPosition = videoView.mSeekWhenPrepared;
        // No seek is issued for platform value 2, but a nonzero seekPosition still skips the
        // position read at the end.
        if (seekPosition != 0 && videoView.mUrlPlatform != 2) {
            videoView.seekTo(seekPosition);
        }
        // If the video size is unknown, playback starts only when the target state is playing.
        if (videoView.mVideoWidth == 0 || videoView.mVideoHeight == 0) {
            if (videoView.mTargetState == VideoPlayerView.STATE_PLAYING) {
                videoView.start();
            }
        } else if (videoView.mRenderView != null) {
            videoView.mRenderView.setVideoSize(videoView.mVideoWidth, videoView.mVideoHeight);
            videoView.mRenderView.setVideoSizeHint(videoView.mVideoSarNum, videoView.mVideoSarDen);
            // For a surface view whose surface does not yet match the video size, this returns and
            // leaves the start to onSurfaceChanged in SurfaceCallback, which starts once the sizes
            // match and the target state is playing.
            if (videoView.mRenderView.isSurfaceView() && (videoView.mSurfaceWidth != videoView.mVideoWidth || videoView.mSurfaceHeight != videoView.mVideoHeight)) {
                return;
            }
            if (videoView.mTargetState == VideoPlayerView.STATE_PLAYING) {
                videoView.start();
            } else if (!videoView.isPlaying() && seekPosition == 0) {
                videoView.getCurrentPosition();
            }
        }
    }
}
