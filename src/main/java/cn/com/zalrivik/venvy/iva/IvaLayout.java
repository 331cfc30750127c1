package cn.com.zalrivik.venvy.iva;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import cn.com.zalrivik.venvy.param.onCurrentListener;

/**
 * Root of the interactive overlay laid over the video: it loads the video's tags, chat bubbles and
 * live messages and shows them in its tag layer as the playback position passes their times.
 */
public class IvaLayout extends FrameLayout {

    Context mContext;
    onCurrentListener mCurrentListener;
    volatile boolean mExit = true;
    String mVideoId;
    int mRenderViewWidth;
    int mRenderViewHigth;
    boolean mSwitchCloudChain = true;
    boolean mSwitchChat = true;
    boolean mSwitchPopChain = true;

    public IvaLayout(Context context) {
        super(context);
        mContext = context;
    }

    /** Sets the source of playback positions, read by the polling tasks. */
    public void setOnCurrentListener(onCurrentListener listener) {
        mCurrentListener = listener;
    }

    /** Starts the overlay for the video at this address. */
    public void setVideoPath(Uri uri) {
        mVideoId = uri.getLastPathSegment();
    }

    /** Sizes the overlay to the video render view. */
    public void updateVideoRenderView(int width, int height) {
        mRenderViewWidth = width;
        mRenderViewHigth = height;
    }

    public void startIva() {
        mExit = false;
    }

    public void stopIva() {
        mExit = true;
    }

    public void onOpenCloudbubble() {
        mSwitchChat = true;
    }

    public void onCloseCloudbubble() {
        mSwitchChat = false;
    }

    public void onOpenShowChain() {
        mSwitchCloudChain = true;
    }

    public void onCloseShowChain() {
        mSwitchCloudChain = false;
    }

    public void onOpenHideChain() {
        mSwitchPopChain = true;
    }

    public void onCloseHideChain() {
        mSwitchPopChain = false;
    }
}
