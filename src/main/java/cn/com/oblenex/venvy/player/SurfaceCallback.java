/*
 * Ties the render surface lifecycle to the view's media player, ignoring callbacks from any render
 * view other than the current mRenderView. On creation it stores the surface, then reattaches the
 * existing player, reopens the video under low memory, or, with no player, starts loading
 * according to mUrlPlatform. On a size change it records the new size and resumes playback when
 * wanted. On destruction it drops the surface, calls releaseWithoutStop, and pauses any player
 * still referenced.
 */
package cn.com.oblenex.venvy.player;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.oblenex.venvy.play.RenderCallback;
import cn.com.oblenex.venvy.play.RenderTarget;
import cn.com.oblenex.venvy.util.MemoryUtil;
import cn.com.oblenex.venvy.util.SegmentUtil;

final class SurfaceCallback implements RenderCallback {
    final VideoPlayerView videoView;

    SurfaceCallback(VideoPlayerView videoPlayerView) {
        videoView = videoPlayerView;
    }

    @Override
    public final void onSurfaceCreated(@NonNull RenderTarget renderTarget) {
        if (renderTarget.getRenderView() != videoView.mRenderView) {
            Log.e(videoView.TAG, "onSurfaceCreated: unmatched render callback\n");
        } else {
            videoView.mSurfaceHolder = renderTarget;
            if (videoView.mMediaPlayer != null) {
                // Under low memory the player is rebuilt through openVideo rather than binding the
                // new surface to the existing player.
                if (MemoryUtil.isLowMemory()) {
                    videoView.openVideo();
                    return;
                } else {

                    videoView.bindSurfaceHolder(videoView.mMediaPlayer, videoView.mSurfaceHolder);
                    return;

                }
            } else if (videoView.mUri != null) {
                // Platforms 1 to 3 reload from the saved URI string, platform 4 picks a quality
                // from the per-resolution sources, and any other value loads nothing.
                if (videoView.mUrlPlatform == 1 || videoView.mUrlPlatform == 2 || videoView.mUrlPlatform == 3) {

                    videoView.setVideoPath(videoView.mUri.toString());

                } else if (videoView.mUrlPlatform == 4) {
                    // firstNonEmptyIndex receives the sources from 1080P down to 240P plus
                    // mHighToLow, and its result is the index passed to loadQuality.
                    int firstNonEmptyIndex = SegmentUtil.firstNonEmptyIndex(videoView.m1080P, videoView.m720P, videoView.m480P, videoView.m320P, videoView.m240P, videoView.mHighToLow);
                    videoView.loadQuality(firstNonEmptyIndex);
                }
            }
        }
    }

    @Override
    public final void onSurfaceChanged(@NonNull RenderTarget renderTarget, int width, int height) {

        if (renderTarget.getRenderView() != videoView.mRenderView) {

            Log.e(videoView.TAG, "onSurfaceChanged: unmatched render callback\n");

        } else {

            videoView.mSurfaceWidth = width;

            videoView.mSurfaceHeight = height;

            boolean wantsPlay = videoView.mTargetState == VideoPlayerView.STATE_PLAYING;

            // A render view that is not a surface view always counts as fitting; a surface view
            // fits only when the surface equals the video size, so a 1920 by 1080 video needs a
            // 1920 by 1080 surface.
            boolean surfaceFits = !videoView.mRenderView.isSurfaceView() || (videoView.mVideoWidth == width && videoView.mVideoHeight == height);

            // Playback resumes only when the target state is playing and the surface fits. The pending
            // seek goes first so playback starts at the saved position.
            if (videoView.mMediaPlayer != null && wantsPlay && surfaceFits) {

                if (videoView.mSeekWhenPrepared != 0) {

                    videoView.seekTo(videoView.mSeekWhenPrepared);


                }

                videoView.start();
            }
            // mScale is used once: mIvaLayout receives the render view's current pixel size and
            // the flag is cleared, so later size changes do not resend it until mScale is set
            // again.
            if (videoView.mIvaLayout != null && videoView.mScale) {

                videoView.mIvaLayout.updateVideoRenderView(videoView.mRenderView.getView().getWidth(), videoView.mRenderView.getView().getHeight());

                videoView.mScale = false;
            }
            return;
        }

    }

    @Override
    public final void onSurfaceDestroyed(@NonNull RenderTarget renderTarget) {
        if (renderTarget.getRenderView() != videoView.mRenderView) {
            Log.e(videoView.TAG, "onSurfaceDestroyed: unmatched render callback\n");
            return;
        }
        videoView.mSurfaceHolder = null;

        videoView.releaseWithoutStop();

        // If mMediaPlayer is still non-null after releaseWithoutStop, it is paused.
        if (videoView.mMediaPlayer != null) {
            videoView.mMediaPlayer.pause();
        }
    }
}
