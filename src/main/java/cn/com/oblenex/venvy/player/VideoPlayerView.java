/*
 * Shows a video inside a frame that stacks a surface render view under the interactive overlay,
 * and drives one AndroidMediaPlayer at a time through a current state and a requested target
 * state. For types 1 to 3, setResourceVideo opens the address at once. For type 4, it sends the
 * address to HttpRequester with mPlayerHandler, and the reply reaches onGetParse. onGetParse fills
 * the per-quality segment lists, and loadQuality opens the segment that holds mSeekWhenPrepared.
 * Each open releases the previous player, binds the new one to mSurfaceHolder and prepares it
 * asynchronously, with PreparedListener receiving the prepared event. For segmented video,
 * positions and durations cover the whole video: mSegmentOffset adds the length of earlier
 * segments, and the completion listener moves on to the next segment.
 */
package cn.com.oblenex.venvy.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;
import cn.com.oblenex.venvy.net.HttpRequester;
import cn.com.oblenex.venvy.param.MediaControllerBase;
import cn.com.oblenex.venvy.param.MediaPlayerControl;
import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;
import cn.com.oblenex.venvy.param.OnJjBufferStartListener;
import cn.com.oblenex.venvy.param.OnJjBufferingUpdateListener;
import cn.com.oblenex.venvy.param.OnJjCompletionListener;
import cn.com.oblenex.venvy.param.OnJjOnOpenFailedListener;
import cn.com.oblenex.venvy.param.OnJjOpenStartListener;
import cn.com.oblenex.venvy.param.OnJjOpenSuccessListener;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.oblenex.venvy.param.OnJjScreenOffListener;
import cn.com.oblenex.venvy.param.OnJjScreenOnListener;
import cn.com.oblenex.venvy.param.OnJjSeekCompleteListener;
import cn.com.oblenex.venvy.play.RenderTarget;
import cn.com.oblenex.venvy.play.SurfaceRenderView;
import cn.com.oblenex.venvy.play.VideoView;
import cn.com.oblenex.venvy.util.ResourceUtil;
import cn.com.oblenex.venvy.util.SegmentUtil;
import cn.com.zalrivik.venvy.iva.IvaLayout;
import cn.com.zalrivik.venvy.iva.OnCloseListener;
import cn.com.zalrivik.venvy.view.LinkClickListener;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The video player view: a render view, the interactive overlay (mIvaLayout) and the controller,
 * stacked in that order. setVideoJjType chooses how setResourceVideo reads its address: 1 a local
 * file, 2 a live stream (no seek on open), 3 a network video file, 4 (the default) a video page
 * that the parse service (HttpRequester) turns into segment lists per quality, played one after
 * another. Playback starts as soon as the video is prepared.
 */
public class VideoPlayerView extends FrameLayout implements MediaPlayerControl {
    /**
     * mCurrentState is where the player is; mTargetState is what the caller last asked for. start
     * and pause record their request there even when the player cannot act on it yet.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Shared preferences file that holds exit positions in ms, keyed by the full address string.
     */
    private static final String EXIT_TIME_PREFS = "venvy_video_exit_time";
    /**
     * Index order matches qualityList and the quality numbers taken by loadQuality and
     * setVideoQuality: 0 is 1080P, through 4 for 240P.
     */
    private static final String[] QUALITY_NAMES = {"1080P", "720P", "480P", "320P", "240P"};

    final String TAG = "VideoPlayerView";
    int mCurrentState = STATE_IDLE;
    int mTargetState = STATE_IDLE;
    /**
     * Read when setResourceVideo runs and again during playback by completion, getDuration and
     * seekTo, so change it before a new address rather than during one.
     */
    int mUrlPlatform = 4;
    /**
     * The address the app set; mUri is the one the player plays (a segment for type 4).
     */
    Uri mSaveUri;
    Uri mUri;
    /**
     * A position in the whole video, in ms; for type 4 it also chooses which segment loadQuality
     * opens.
     */
    long mSeekWhenPrepared;
    long mSeekToTime;
    /**
     * Decides the order of the quality names given to the controller and is passed when choosing
     * the first quality to load.
     */
    boolean mHighToLow = true;
    boolean mTimestamp = true;
    int mAgainHttpNum;
    boolean mScale;
    HttpRequester mHttpUtils = new HttpRequester();
    PlayerHandler mPlayerHandler = new PlayerHandler(this);
    /**
     * Never null: onGetParse replaces missing lists with empty ones, so isEmpty checks are enough.
     */
    List<VideoSDKParseSDItem> m1080P = Collections.emptyList();
    List<VideoSDKParseSDItem> m720P = Collections.emptyList();
    List<VideoSDKParseSDItem> m480P = Collections.emptyList();
    List<VideoSDKParseSDItem> m320P = Collections.emptyList();
    List<VideoSDKParseSDItem> m240P = Collections.emptyList();
    /**
     * The quality list now playing, the index of the open segment in it, and the summed duration
     * in ms of the segments before that one.
     */
    private List<VideoSDKParseSDItem> mSegments = Collections.emptyList();
    private int mSegmentIndex;
    private long mSegmentOffset;

    IMediaPlayer mMediaPlayer;
    /**
     * While null, openVideo gives the new player no display.
     */
    RenderTarget mSurfaceHolder;
    VideoView mRenderView;
    IvaLayout mIvaLayout;
    MediaControllerBase mMediaController;
    int mVideoWidth;
    int mVideoHeight;
    int mVideoSarNum;
    int mVideoSarDen;
    int mSurfaceWidth;
    int mSurfaceHeight;
    private int mCurrentBufferPercentage;
    private int mControllerWidth;
    private int mControllerHeight;
    private View mBufferingView;
    private String mTitle;
    private boolean mSaveExitTime;
    /**
     * Kept for the service; nothing in the player reads them.
     */
    private String mAppKey;
    private String mPageName;
    /**
     * The stand-in decoder always uses the platform's codecs, so the flag is only kept.
     */
    private boolean mMediaCodecEnabled;

    OnJjOpenSuccessListener mOnJjOpenSuccess;
    OnJjOnOpenFailedListener mOnJjErrorListener;
    private OnJjOpenStartListener mOnJjOpenStart;
    private OnJjBufferStartListener mOnJjBufferStart;
    private OnJjBufferCompleteListener mOnJjBufferComplete;
    private OnJjBufferingUpdateListener mOnJjBufferingUpdate;
    private OnJjCompletionListener mOnJjCompletion;
    private OnJjSeekCompleteListener mOnJjSeekComplete;
    private OnJjScreenOnListener mOnScreenOn;
    private OnJjScreenOffListener mOnScreenOff;

    public VideoPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Child order sets drawing order, so the overlay added second is drawn over the video.
     */
    private void initView(Context context) {
        SurfaceRenderView renderView = new SurfaceRenderView(context);
        mRenderView = renderView;
        mRenderView.addRenderCallback(new SurfaceCallback(this));
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mIvaLayout = new IvaLayout(context);
        // The overlay reads the playback position through this listener.
        mIvaLayout.setOnCurrentListener(new CurrentPositionListener(this));
        addView(mIvaLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setResourceVideo(String path) {
        setResourceVideo(Uri.parse(path));
    }

    /**
     * With exit-time saving off, mSeekWhenPrepared keeps whatever an earlier seekTo stored; with
     * it on, a missing key gives 0.
     */
    public void setResourceVideo(Uri uri) {
        mSaveUri = uri;
        mUri = uri;
        mAgainHttpNum = 0;
        mTimestamp = true;
        if (mSaveExitTime) {
            mSeekWhenPrepared = exitTimes().getLong(uri.toString(), 0);
        }
        if (mOnJjOpenStart != null) {
            mOnJjOpenStart.onJjOpenStart(getContext().getString(ResourceUtil.getStringId(getContext(), "sdk_video_open_start_string")));
        }
        if (mUrlPlatform == 4) {
            // Type 4 opens nothing here; the parse reply arrives later through mPlayerHandler and
            // leads to onGetParse.
            mHttpUtils.requestParse(uri.toString(), mPlayerHandler, mTimestamp);
        } else {
            setVideoPath(uri.toString());
        }
        // The player is still preparing or, for type 4, not yet made, so this only sets
        // mTargetState to playing.
        start();
    }

    /**
     * Changes mUri but not mSaveUri, so a segment address never replaces the saved address that
     * exit times are keyed by.
     */
    void setVideoPath(String path) {
        mUri = Uri.parse(path);
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Takes the parse service's segments: 1080P, 720P, SuperHD as 480P, HD as 320P and SD as 240P.
     */
    void onGetParse(VideoSDKParseBean bean) {
        VideoSDKParseSeg segs = bean.getMsg().getSegs();
        m1080P = orEmpty(segs.getM1080P());
        m720P = orEmpty(segs.getM720P());
        m480P = orEmpty(segs.getmSuperHD());
        m320P = orEmpty(segs.getmHD());
        m240P = orEmpty(segs.getmSD());
        // Names follow QUALITY_NAMES order for non-empty lists only. For example, with only 720P
        // and 240P, the names are 720P, 240P, or 240P, 720P when mHighToLow is false.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < QUALITY_NAMES.length; i++) {
            if (!qualityList(i).isEmpty()) {
                names.add(QUALITY_NAMES[i]);
            }
        }
        // When no quality has segments, the failure listener gets 0, 0 and nothing is opened.
        if (names.isEmpty()) {
            if (mOnJjErrorListener != null) {
                mOnJjErrorListener.onJjOpenFailed(0, 0);
            }
            return;
        }
        if (!mHighToLow) {
            Collections.reverse(names);
        }
        if (mMediaController != null) {
            mMediaController.getVideoQuality(names);
        }
        // loadQuality returns without opening anything if the chosen index has an empty list.
        loadQuality(SegmentUtil.firstNonEmptyIndex(m1080P, m720P, m480P, m320P, m240P, mHighToLow));
    }

    private static List<VideoSDKParseSDItem> orEmpty(List<VideoSDKParseSDItem> list) {
        return list == null ? Collections.<VideoSDKParseSDItem>emptyList() : list;
    }

    /**
     * Any index other than 0 to 3, including negatives, maps to 240P.
     */
    private List<VideoSDKParseSDItem> qualityList(int quality) {
        switch (quality) {
            case 0:
                return m1080P;
            case 1:
                return m720P;
            case 2:
                return m480P;
            case 3:
                return m320P;
            default:
                return m240P;
        }
    }

    /**
     * Plays the segments of one quality (0 is 1080P to 4 is 240P) from mSeekWhenPrepared.
     */
    void loadQuality(int quality) {
        // An empty list leaves mSegments and the current player unchanged.
        List<VideoSDKParseSDItem> segments = qualityList(quality);
        if (segments.isEmpty()) {
            return;
        }
        mSegments = segments;
        // The segment is chosen from the whole-video position kept for after prepare.
        openSegment(segmentIndexAt(mSeekWhenPrepared));
    }

    private void openSegment(int index) {
        mSegmentIndex = index;
        // Sums the durations of the segments before index. With durations 60000, 60000 and 30000,
        // index 2 gives an offset of 120000.
        mSegmentOffset = SegmentUtil.totalDurationMs(mSegments.subList(0, index));
        // setVideoPath reopens the player, releasing the previous segment's player.
        setVideoPath(mSegments.get(index).getUrl());
    }

    /**
     * The segment that holds a position of the whole video; the last one past the end.
     */
    private int segmentIndexAt(long position) {
        // Moves forward while the end time of segment index is at or before position, so a
        // boundary belongs to the later segment. With durations 60000, 60000 and 30000, position
        // 60000 gives 1, and 200000 stops at the last index, 2. Each step re-sums from the start.
        // Callers only use this with a non-empty mSegments.
        int index = 0;
        while (index < mSegments.size() - 1 && SegmentUtil.totalDurationMs(mSegments.subList(0, index + 1)) <= position) {
            index++;
        }
        return index;
    }

    void openVideo() {
        // Without an address there is nothing to open.
        if (mUri == null) {
            return;
        }
        // false keeps mTargetState, so a requested start survives reopening, for example when
        // moving to the next segment.
        release(false);
        try {
            mMediaPlayer = new AndroidMediaPlayer();
            mMediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            // The new source starts with no buffered percentage.
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(getContext(), mUri);
            // Binds before preparing; with no surface yet the display is set to null.
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            mMediaPlayer.prepareAsync();
            // Marked as preparing only after prepareAsync returned without throwing.
            mCurrentState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            // A failure while creating, setting the source or preparing is reported as what 1,
            // extra 0: the state becomes error and onJjOpenFailed is called.
            mErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    /**
     * A null player is ignored; a null holder detaches the player from any display.
     */
    void bindSurfaceHolder(IMediaPlayer mp, RenderTarget holder) {
        if (mp == null) {
            return;
        }
        if (holder == null) {
            mp.setDisplay(null);
            return;
        }
        holder.bindToPlayer(mp);
    }

    /**
     * Does nothing unless both a player and a controller exist, so size and title set earlier
     * reach the controller only on a later call. The size is applied only when both values are
     * positive.
     */
    void attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            mMediaController.setAnchorView(this);
            if (mControllerWidth > 0 && mControllerHeight > 0) {
                mMediaController.getLayoutParams().width = mControllerWidth;
                mMediaController.getLayoutParams().height = mControllerHeight;
            }
            if (mTitle != null) {
                mMediaController.setFileName(mTitle);
            }
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    /**
     * Without a player nothing changes, not even mTargetState; true also clears the requested
     * state so nothing restarts.
     */
    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * Takes the player off its surface but keeps it.
     */
    void releaseWithoutStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * True for prepared, playing, paused and completed, and only while a player exists.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    /**
     * Listeners are told on every call, even if the screen was already kept on or off.
     */
    private void keepScreenOn(boolean on) {
        setKeepScreenOn(on);
        if (on && mOnScreenOn != null) {
            mOnScreenOn.onJjScreenOn();
        } else if (!on && mOnScreenOff != null) {
            mOnScreenOff.onJjScreenOff();
        }
    }

    private SharedPreferences exitTimes() {
        return getContext().getSharedPreferences(EXIT_TIME_PREFS, Context.MODE_PRIVATE);
    }

    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mVideoWidth = width;
            mVideoHeight = height;
            mVideoSarNum = sarNum;
            mVideoSarDen = sarDen;
            // A zero width or height is stored but does not resize the render view.
            if (mVideoWidth != 0 && mVideoHeight != 0 && mRenderView != null) {
                mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                mRenderView.setVideoSizeHint(mVideoSarNum, mVideoSarDen);
                requestLayout();
            }
        }
    };

    /**
     * A type 4 video goes on with its next segment; otherwise playback is complete.
     */
    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Moving to the next segment skips the completion state and callbacks. Only the last
            // segment, or a non-segmented video, completes.
            if (mUrlPlatform == 4 && mSegmentIndex + 1 < mSegments.size()) {
                openSegment(mSegmentIndex + 1);
                return;
            }
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            keepScreenOn(false);
            if (mMediaController != null) {
                mMediaController.onVideoCompletion();
            }
            if (mOnJjCompletion != null) {
                mOnJjCompletion.onJjCompletion();
            }
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Both states become error, and returning true marks the error as handled.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            keepScreenOn(false);
            if (mMediaController != null) {
                mMediaController.hide();
            }
            if (mOnJjErrorListener != null) {
                mOnJjErrorListener.onJjOpenFailed(what, extra);
            }
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Buffering start and end toggle the buffering view and report the last percentage
            // from onBufferingUpdate.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (mBufferingView != null) {
                    mBufferingView.setVisibility(View.VISIBLE);
                }
                if (mOnJjBufferStart != null) {
                    mOnJjBufferStart.onJjBufferStartListener(mCurrentBufferPercentage);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mBufferingView != null) {
                    mBufferingView.setVisibility(View.GONE);
                }
                if (mOnJjBufferComplete != null) {
                    mOnJjBufferComplete.onJjBufferCompleteListener(mCurrentBufferPercentage);
                }
            }
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Kept for getBufferPercentage and for the buffer start and complete callbacks.
            mCurrentBufferPercentage = percent;
            if (mOnJjBufferingUpdate != null) {
                mOnJjBufferingUpdate.onJjBufferingUpdate(percent);
            }
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (mOnJjSeekComplete != null) {
                mOnJjSeekComplete.onJjSeekComplete();
            }
        }
    };

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            keepScreenOn(true);
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pauses only if actually playing, but the paused request is recorded either way.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            keepScreenOn(false);
        }
        mTargetState = STATE_PAUSED;
    }

    public void resume() {
        // Reopens mUri after a release such as stopPlayback; for type 4 that is the current
        // segment, with mSegmentOffset unchanged.
        if (mMediaPlayer == null) {
            openVideo();
        }
        start();
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // stop is called only in a playback state; release(true) then clears the requested
            // state.
            if (isInPlaybackState()) {
                mMediaPlayer.stop();
            }
            release(true);
            keepScreenOn(false);
        }
    }

    /**
     * Saves the exit position when asked to, stops playback and the overlay.
     */
    public void onDestroy() {
        // Stores the whole-video position. Outside a playback state this is 0, which overwrites
        // any earlier saved value.
        if (mSaveExitTime && mSaveUri != null) {
            exitTimes().edit().putLong(mSaveUri.toString(), getCurrentPosition()).apply();
        }
        stopPlayback();
        mIvaLayout.stopIva();
    }

    @Override
    public long getDuration() {
        // -1 while nothing is prepared.
        if (!isInPlaybackState()) {
            return -1;
        }
        // Type 4 uses the sum of all segment durations, for example 60000 + 60000 + 30000 =
        // 150000. The player's own duration is used when the sum is not positive.
        long total = mUrlPlatform == 4 ? SegmentUtil.totalDurationMs(mSegments) : 0;
        return total > 0 ? total : mMediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        // The offset of earlier segments plus the position in the current one, for example 120000
        // + 5000 = 125000 in the third segment above. 0 outside a playback state.
        return isInPlaybackState() ? mSegmentOffset + mMediaPlayer.getCurrentPosition() : 0;
    }

    long getIvaCurrentPosition() {
        // The overlay gets -1 when no video is ready.
        return isInPlaybackState() ? getCurrentPosition() : -1;
    }

    /**
     * Before the video is prepared the position is kept for then. A type 4 position in another
     * segment opens that segment.
     */
    @Override
    public void seekTo(long msec) {
        // Not prepared yet: the position is kept for after prepare.
        if (!isInPlaybackState()) {
            mSeekWhenPrepared = msec;
            return;
        }
        // This seek is applied now, so earlier pending positions are dropped.
        mSeekWhenPrepared = 0;
        mSeekToTime = 0;
        if (mUrlPlatform == 4 && !mSegments.isEmpty()) {
            // A position in another segment opens that segment and keeps the whole-video position.
            // With the durations above, seekTo(130000) from segment 0 opens segment 2.
            int index = segmentIndexAt(msec);
            if (index != mSegmentIndex) {
                mSeekWhenPrepared = msec;
                openSegment(index);
                return;
            }
            // Within the same segment, the seek becomes local: in segment 1 with offset 60000,
            // seekTo(90000) seeks to 30000.
            msec -= mSegmentOffset;
        }
        mMediaPlayer.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // 0 without a player; otherwise the last percentage reported.
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    @Override
    public void scale(float scale) {
        // The cast truncates, so 1.9 becomes 1.
        mRenderView.setAspectRatio((int) scale);
        mScale = true;
    }

    /**
     * Switches quality and goes on from the current position.
     */
    @Override
    public void setVideoQuality(int quality) {
        // Outside a playback state this is 0, so the new quality starts from the beginning. A
        // quality with no segments changes nothing else.
        mSeekWhenPrepared = getCurrentPosition();
        loadQuality(quality);
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The controller switches between its landscape and portrait layouts.
        mScale = true;
        if (mMediaController != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mMediaController.setVideoCofLand();
            } else {
                mMediaController.setVideoCofPort();
            }
        }
    }

    public void setMediaController(MediaControllerBase controller) {
        // The old controller is hidden before being replaced.
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        attachMediaController();
    }

    public void setMediaControllerSize(int width, int height) {
        mControllerWidth = width;
        mControllerHeight = height;
        attachMediaController();
    }

    /**
     * The view shown while the player buffers.
     */
    public void setMediaBufferingView(View bufferView) {
        // Shown and hidden by the buffering start and end info events.
        mBufferingView = bufferView;
    }

    public void setMediaCodecEnabled(boolean isEnabled) {
        mMediaCodecEnabled = isEnabled;
    }

    public void setVideoJjAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setVideoJjPageName(String pageName) {
        mPageName = pageName;
    }

    public void setVideoJjType(int videoJjType) {
        // Read by setResourceVideo, so set it before giving the address.
        mUrlPlatform = videoJjType;
    }

    public void setVideoJjTitle(String videoTitle) {
        // Kept in mTitle, so a controller attached later also gets it.
        mTitle = videoTitle;
        if (mMediaController != null) {
            mMediaController.setFileName(videoTitle);
        }
    }

    /**
     * The position (ms) the next video starts at.
     */
    public void setVideoJjSeekToTime(long seekToTime) {
        // Cleared again by seekTo once a video is prepared, and by setVideoJjResetState.
        mSeekToTime = seekToTime;
    }

    /**
     * Whether onDestroy keeps the position, for setResourceVideo of the same address to go on from.
     */
    public void setVideoJjSaveExitTime(boolean isSaveExitTime) {
        mSaveExitTime = isSaveExitTime;
    }

    /**
     * Stops playback and forgets the video's qualities, start position and picture scale.
     */
    public void setVideoJjResetState() {
        stopPlayback();
        // All six fields share the one immutable empty list.
        m1080P = m720P = m480P = m320P = m240P = mSegments = Collections.emptyList();
        mSeekWhenPrepared = 0;
        mSeekToTime = 0;
        mSegmentIndex = 0;
        mSegmentOffset = 0;
        // 0 is passed to the render view as its aspect ratio.
        mRenderView.setAspectRatio(0);
        if (mMediaController != null) {
            mMediaController.setMediaControllerResetState();
        }
    }

    /**
     * Only affects a parse reply that arrives after it is set.
     */
    public void setVideoQualityHighToLow(boolean isHighToLow) {
        mHighToLow = isHighToLow;
    }

    public void setJjToFront(ViewGroup container) {
        container.bringChildToFront(this);
    }

    public void startIva() {
        mIvaLayout.startIva();
    }

    public void stopIva() {
        mIvaLayout.stopIva();
    }

    public void onOpenCloudbubble() {
        mIvaLayout.onOpenCloudbubble();
    }

    public void onCloseCloudbubble() {
        mIvaLayout.onCloseCloudbubble();
    }

    public void onOpenShowChain() {
        mIvaLayout.onOpenShowChain();
    }

    public void onCloseShowChain() {
        mIvaLayout.onCloseShowChain();
    }

    public void onOpenHideChain() {
        mIvaLayout.onOpenHideChain();
    }

    public void onCloseHideChain() {
        mIvaLayout.onCloseHideChain();
    }

    public void setOnJjOpenStart(OnJjOpenStartListener listener) {
        mOnJjOpenStart = listener;
    }

    public void setOnJjOpenSuccess(OnJjOpenSuccessListener listener) {
        mOnJjOpenSuccess = listener;
    }

    public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener listener) {
        mOnJjErrorListener = listener;
    }

    public void setOnJjBufferStart(OnJjBufferStartListener listener) {
        mOnJjBufferStart = listener;
    }

    public void setOnJjBufferComplete(OnJjBufferCompleteListener listener) {
        mOnJjBufferComplete = listener;
    }

    public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener listener) {
        mOnJjBufferingUpdate = listener;
    }

    public void setOnJjCompletionListener(OnJjCompletionListener listener) {
        mOnJjCompletion = listener;
    }

    public void setOnJjSeekCompleteListener(OnJjSeekCompleteListener listener) {
        mOnJjSeekComplete = listener;
    }

    /**
     * Told of the links opened from the overlay's cards, and when a dialog opened from a card
     * closes.
     */
    public void setOnJjOutsideLinkClickListener(final OnJjOutsideLinkClickListener listener) {
        // The listener is called without a null check, so it must not be null.
        mIvaLayout.setOnLinkClickListener(new LinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                listener.onJjOutsideLinkClick(url);
            }
        });
        mIvaLayout.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                listener.onJjOutsideLinkClose();
            }
        });
    }

    public void setOnScreenOnListener(OnJjScreenOnListener listener) {
        mOnScreenOn = listener;
    }

    public void setOnScreenOffListener(OnJjScreenOffListener listener) {
        mOnScreenOff = listener;
    }
}
