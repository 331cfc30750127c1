/*
 * Exposes VideoPlayerView's playback, configuration and listener API under a public type in this
 * package. The methods fall into groups: setVideoJj* setters and two setResourceVideo overloads
 * for the source and its settings, open and close pairs for the cloud bubble and the show and hide
 * chains, controller and buffering-view setters, listener registration, and playback queries and
 * commands. No override adds a line of its own, so behaviour, state and any order of calls the
 * player needs are all decided in VideoPlayerView.
 */
package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.oblenex.venvy.player.VideoPlayerView;

/**
 * Every override passes its arguments straight to VideoPlayerView and returns its result unchanged.
 * This type adds no state or behaviour, so player logic stays in the base class.
 */
public class JjVideoView extends VideoPlayerView {

    /**
     * The two constructors match the View forms used when building the view in code and when
     * inflating it from layout XML.
     */
    public JjVideoView(Context context) {
        super(context);
    }

    public JjVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setResourceVideo has two overloads, one taking a path string and one taking a Uri, and each
     * reaches the matching superclass overload.
     */
    @Override
    public void setResourceVideo(String path) {
        super.setResourceVideo(path);
    }

    @Override
    public void setVideoJjPageName(String pageName) {
        super.setVideoJjPageName(pageName);
    }

    @Override
    public void setVideoJjAppKey(String appKey) {
        super.setVideoJjAppKey(appKey);
    }

    @Override
    public void setVideoJjSaveExitTime(boolean isSaveExitTime) {
        super.setVideoJjSaveExitTime(isSaveExitTime);
    }

    /**
     * The seek time is a long, like the positions taken by seekTo and returned by
     * getCurrentPosition below.
     */
    @Override
    public void setVideoJjSeekToTime(long seekToTime) {
        super.setVideoJjSeekToTime(seekToTime);
    }

    @Override
    public void setVideoJjType(int videoJjType) {
        super.setVideoJjType(videoJjType);
    }

    @Override
    public void setVideoJjResetState() {
        super.setVideoJjResetState();
    }

    @Override
    public void setVideoJjTitle(String videoTitle) {
        super.setVideoJjTitle(videoTitle);
    }


    /**
     * The cloud bubble and the show and hide chains each come as an open and close pair, and all
     * six methods only forward.
     */
    @Override
    public void onCloseCloudbubble() {
        super.onCloseCloudbubble();
    }

    @Override
    public void onOpenCloudbubble() {
        super.onOpenCloudbubble();
    }

    @Override
    public void onCloseShowChain() {
        super.onCloseShowChain();
    }

    @Override
    public void onOpenShowChain() {
        super.onOpenShowChain();
    }

    @Override
    public void onCloseHideChain() {
        super.onCloseHideChain();
    }

    @Override
    public void onOpenHideChain() {
        super.onOpenHideChain();
    }

    /**
     * onDestroy forwards as well, so any release work happens in the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setVideoQualityHighToLow(boolean isHighToLow) {
        super.setVideoQualityHighToLow(isHighToLow);
    }

    /**
     * The parameter is typed as MediaControllerBase, so JjMediaContoller or any other subclass of
     * it can be passed.
     */
    @Override
    public void setMediaController(MediaControllerBase controller) {
        super.setMediaController(controller);
    }

    @Override
    public void setMediaControllerSize(int width, int height) {
        super.setMediaControllerSize(width, height);
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
    }

    /**
     * The query methods return the superclass values unchanged, with no caching or adjustment
     * here.
     */
    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return super.getBufferPercentage();
    }

    @Override
    public int getVideoWidth() {
        return super.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return super.getVideoHeight();
    }

    /**
     * The listener setters store nothing in this class, so registration, and whether a later call
     * replaces an earlier listener, depend on the superclass.
     */
    @Override
    public void setOnJjOpenStart(OnJjOpenStartListener listener) {
        super.setOnJjOpenStart(listener);
    }

    @Override
    public void setOnJjOpenSuccess(OnJjOpenSuccessListener listener) {
        super.setOnJjOpenSuccess(listener);
    }

    @Override
    public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener listener) {
        super.setOnJjOpenFailedListener(listener);
    }

    @Override
    public void setOnJjBufferStart(OnJjBufferStartListener listener) {
        super.setOnJjBufferStart(listener);
    }

    @Override
    public void setOnJjBufferComplete(OnJjBufferCompleteListener listener) {
        super.setOnJjBufferComplete(listener);
    }

    @Override
    public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener listener) {
        super.setOnJjBufferingUpdateListener(listener);
    }

    @Override
    public void setOnJjOutsideLinkClickListener(OnJjOutsideLinkClickListener listener) {
        super.setOnJjOutsideLinkClickListener(listener);
    }

    @Override
    public void setOnJjCompletionListener(OnJjCompletionListener listener) {
        super.setOnJjCompletionListener(listener);
    }

    @Override
    public void setMediaBufferingView(View bufferView) {
        super.setMediaBufferingView(bufferView);
    }

    @Override
    public void setOnJjSeekCompleteListener(OnJjSeekCompleteListener listener) {
        super.setOnJjSeekCompleteListener(listener);
    }

    @Override
    public void setMediaCodecEnabled(boolean isEnabled) {
        super.setMediaCodecEnabled(isEnabled);
    }

    /**
     * Screen-on and screen-off listeners are registered separately, each through its own
     * forwarding setter.
     */
    @Override
    public void setOnScreenOnListener(OnJjScreenOnListener listener) {
        super.setOnScreenOnListener(listener);
    }

    @Override
    public void setOnScreenOffListener(OnJjScreenOffListener listener) {
        super.setOnScreenOffListener(listener);
    }

    @Override
    public void setResourceVideo(Uri uri) {
        super.setResourceVideo(uri);
    }

    /**
     * getDuration and getCurrentPosition return long, while buffer percentage and video width and
     * height are returned as int.
     */
    @Override
    public long getDuration() {
        return super.getDuration();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void seekTo(long msec) {
        super.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return super.getCurrentPosition();
    }

    @Override
    public void resume() {
        super.resume();
    }

    /**
     * The float argument reaches the superclass scale(float) untouched.
     */
    @Override
    public void scale(float juli) {
        super.scale(juli);
    }

    @Override
    public void start() {
        super.start();
    }

    /**
     * The container is handed to the superclass exactly as given.
     */
    @Override
    public void setJjToFront(ViewGroup container) {
        super.setJjToFront(container);
    }

    /**
     * startIva and stopIva form a pair, and both forward unchanged.
     */
    @Override
    public void startIva() {
        super.startIva();
    }

    @Override
    public void stopIva() {
        super.stopIva();
    }
}
