package cn.com.oblenex.venvy.param;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import cn.com.oblenex.venvy.util.ResourceUtil;

/**
 * Base of the controllers a JjVideoView shows over its video. It inflates the controller layout
 * venvy_video_media_controller_sdk into itself; subclasses find their views in mRootView and fill
 * in the hooks below. The context must be the Activity that shows the video.
 */
public class MediaControllerBase extends FrameLayout {
    /**
     * Told when the user starts and stops dragging the seek bar, with the playback position.
     */
    public interface BarChangeListener {
        void getStartTrack(long position);

        void getStopTrack(long position);
    }

    protected Activity mContext;
    protected View mRootView;
    BarChangeListener mBarChangeListener;

    public MediaControllerBase(Context context) {
        super(context);
        init(context);
    }

    public MediaControllerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaControllerBase(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(context);
    }

    /**
     * The flag is not used by the base.
     */
    public MediaControllerBase(Context context, boolean volumeVideo) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = (Activity) context;
        mRootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "venvy_video_media_controller_sdk"), this, false);
        addView(mRootView);
    }

    /**
     * Adds the controller over the whole of the given view, once.
     */
    public void setAnchorView(ViewGroup view) {
        if (getParent() == null) {
            view.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setMediaPlayer(MediaPlayerControl player) {
    }

    /**
     * Shows the controller for the default 5 seconds.
     */
    public void show() {
        show(5000);
    }

    public void show(int timeout) {
    }

    public void hide() {
    }

    public void setFileName(String name) {
    }

    /**
     * Gives the quality labels the current video offers, best first.
     */
    public void getVideoQuality(List<String> videoQuality) {
    }

    public void onVideoCompletion() {
    }

    /**
     * Called when the screen turns to landscape.
     */
    public void setVideoCofLand() {
    }

    /**
     * Called when the screen turns to portrait.
     */
    public void setVideoCofPort() {
    }

    public void setMediaControllerResetState() {
    }

    /**
     * Shows the system bars, or hides the navigation bar while the video plays.
     */
    protected void showSystemUi(boolean visible) {
        setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
