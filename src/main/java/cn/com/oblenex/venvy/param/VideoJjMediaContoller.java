/*
 * Builds a video control overlay on top of MediaControllerBase. It has a top bar and a bottom bar
 * with play/pause, a seek bar, time labels, lock, orientation, quality, scale and "more" buttons,
 * plus popups and on-screen indicators for volume, brightness and seek previews. Construction runs
 * the base constructor first, then the instance field initializers that create the listener
 * objects, then initFloatingWindow builds the popups, then initResources sets up the handler,
 * audio service, gestures and animations before findViewItems binds the layout. Delayed work goes
 * through mHandler with the MSG_ codes, so show, hide, lock and key handling schedule or cancel
 * messages. State such as mShowing, mDragging, mScreenLocked, mPopwindowIsShow and mPlanPos is
 * shared between these methods and the listener objects, each of which is built with a reference
 * to this controller.
 */
package cn.com.oblenex.venvy.param;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.com.oblenex.venvy.popup.PopupBuilder;
import cn.com.oblenex.venvy.quality.QualityAdapter;
import cn.com.oblenex.venvy.util.DensityUtil;
import cn.com.oblenex.venvy.util.ResourceUtil;

public class VideoJjMediaContoller extends MediaControllerBase {

    /**
     * The three popups are built the same way in initFloatingWindow: 100dp wide, wrap-content tall
     * and focusable, each with its own dismiss listener.
     */
    PopupWindow mMassPopupWindow;
    PopupWindow mMorePopupWindow;
    PopupWindow mScalePopupWindow;
    //清晰度的Popwindow展示是否打开
    boolean mPopwindowIsShow;
    private ListView mMassListView;
    private ListView mMoreListView;
    QualityAdapter mAdapter;
    private QualityAdapter mMoreAdapter;
    QualityAdapter mScaleAdapter;
    /**
     * While this is true, setProgress and setPlanProgress return 0 and leave the bar and the time
     * labels unchanged.
     */
    boolean mDragging;
    View mMediaController;
    View mSystemInfoLayout;
    View mControlsLayout;
    /**
     * Null until setMediaPlayer runs. setProgress and setPlanProgress check for null, but
     * doPauseResume, updatePausePlay and the plan methods use it directly, so those need a player
     * set first.
     */
    MediaPlayerControl mPlayer;
    Handler mHandler;
    //清晰度的view用来弹框的依赖
    TextView mQualityView;
    TextView mScaleView;
    //media View
    private TextView mFileName;
    private TextView mEndTime;
    TextView mCurrentTime;
    SeekBar mProgress;
    private ImageButton mLock;
    private ImageButton mMoreView;
    private ImageButton mPauseButton;
    private ImageButton mBackButton;
    private ImageButton mDirectionView;
    private ImageView mVolLumBg;
    private ImageView mPlanImage;
    private TextView mVolLumTextView;
    private TextView mPlanTimeView;
    View mPlanVolLum;
    View mOperationVolLum;
    //设置的PopupView
    TextView mPopupInfoView;
    private Animation mAnimSlideInBottom;
    private Animation mAnimSlideInTop;
    Animation mAnimSlideOutBottom;

    Gestures mGestures;
    AudioManager mAM;

    /**
     * Last duration in ms read by setProgress or setPlanProgress.
     */
    long mDuration;
    /**
     * Seek-preview position in ms: setForwardPlan and setBackwardPlan move it in 3000 ms steps,
     * and setPlanProgress seeks the player to it.
     */
    long mPlanPos;
    /**
     * Music stream volume, read fresh on each volume key press before it is stepped by one.
     */
    int mVolume;
    int mMaxVolume;

    boolean mShowing;
    /**
     * Set to true by onVideoCompletion.
     */
    boolean mCompletiond;
    Animation mAnimSlideOutTop;
    /**
     * Written only by lock(). While it is true, gestures are switched off and dispatchKeyEvent
     * only shows the controller for keys other than volume.
     */
    boolean mScreenLocked = false;
    boolean mInstantSeeking = true;
    PopupBuilder mBuilder;

    /**
     * initFloatingWindow has to run before initResources, because findViewItems (called at the end
     * of initResources) attaches listeners and adapters to mMassListView and mMoreListView, which
     * initFloatingWindow creates.
     */
    public VideoJjMediaContoller(Context context, boolean volumeVideo) {
        super(context, volumeVideo);
        initFloatingWindow(context);
        initResources();
    }

    /**
     * 手势监听
     */
    MediaContollerTouchListener mTouchListener = new ControllerGestureListener(this);

    /**
     * Starts at 0.01f, the same lower bound that setBrightness clamps to.
     */
    float mBrightness = 0.01f;
    private static final int TIME_TICK_INTERVAL = 1000;  //每秒更新一次时间

    /**
     * "what" codes for mHandler messages. Callers remove any pending message with the same code
     * before sending, so at most one of each is queued from these call sites.
     */
    private static final int SHOW_TIME_CONTINUE = 0;
    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;
    private static final int MSG_HIDE_SYSTEM_UI = 3;    //隐藏状态栏

    /**
     * 5000 ms. It is the show timeout used for keys and the trackball, and the delay before the
     * system UI is hidden after a touch.
     */
    private static final int DEFAULT_TIME_OUT = 5000;
    private static final int MSG_TIME_TICK = 4;
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;

    private static final int MSG_SET_MORE_DISABLE = 15;
    private static final int MSG_SET_MORE_DISABLE_OPEN = 16;

    /**
     * Seek bar maximum, so progress runs in tenths of a percent. lock() also passes it as a 1000
     * ms display time for its notice.
     */
    private static final int DEFAULT_SEEKBAR_VALUE = 1000;
    /**
     * 1000 * 60 * 20 = 1,200,000 ms, which is twenty minutes.
     */
    private static final int DEFAULT_LONG_TIME_SHOW = 1000 * 60 * 20;

    /**
     * 进度seekBar
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new ProgressSeekListener(this);

    private View.OnClickListener mDirectionListener = new LandscapeClickListener(this);

    private View.OnClickListener mMoreListener = new MoreButtonClickListener(this);

    private View.OnClickListener mLockClickListener = new LockClickListener(this);

    private View.OnClickListener mPauseListener = new PlayPauseClickListener(this);

    private View.OnClickListener mBackListener = new FullscreenClickListener(this);

    private AdapterView.OnItemClickListener mMoreItemListener = new MorePopupItemClickListener(this);

    private View.OnClickListener mQualityListener = new MassPopupClickListener(this);

    private AdapterView.OnItemClickListener mQualityItemListener = new QualityItemClickListener(this);

    /**
     * Chooses pause or start from the current isPlaying state, then refreshes the button icon to
     * match the new state.
     */
    final void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    /**
     * Looks up every control by resource name through ResourceUtil and wires its listener.
     * mMediaController is set to mRootView, not to the view passed in as v.
     */
    private void findViewItems(View v) {
        mScaleView = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_scale"));
        mScaleView.setOnClickListener(new ScaleButtonClickListener(this));
        //弹框显示的Window
        mPopupInfoView = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_ijk_show_popup_view"));
        mMediaController = mRootView;
        mSystemInfoLayout = v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_panel"));
        mEndTime = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_time_total"));
        mCurrentTime = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_time_current"));
        //视频名称
        mFileName = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_video_name"));
        mControlsLayout = v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_control"));
        //back press
        mBackButton = (ImageButton) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_back"));
        mBackButton.setOnClickListener(mBackListener);
        //更多
        mMoreView = (ImageButton) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_video_set_more"));
        mMoreView.setOnClickListener(mMoreListener);
        //音量亮度显示
        mOperationVolLum = v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_operation_volume_brightness"));
        //快进快退布局
        mPlanVolLum = v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_plan_layout"));
        //快进快退图片
        mPlanImage = (ImageView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_sdk_media_controller_plan"));
        //快进快退的时间
        mPlanTimeView = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_sdk_media_controller_plan_time"));
        //声音图片
        mVolLumBg = (ImageView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_operation_bg"));
        //声音数值
        mVolLumTextView = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_tv_volume_percentage"));
        //锁屏
        mLock = (ImageButton) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_video_lock"));
        mLock.setOnClickListener(mLockClickListener);
        //暂停或者播放
        mPauseButton = (ImageButton) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_play_pause"));
        mPauseButton.setOnClickListener(mPauseListener);
        //播放进程
        mProgress = (SeekBar) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_seek"));
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // With a max of 1000, setProgress maps position/duration onto 0–1000.
        mProgress.setMax(DEFAULT_SEEKBAR_VALUE);
        //切换横竖屏
        mDirectionView = (ImageButton) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_direction"));
        mDirectionView.setOnClickListener(mDirectionListener);

        //清晰度view
        mQualityView = (TextView) v.findViewById(ResourceUtil.getViewId(mContext, "sdk_media_controller_video_mass"));
        //清晰度点击事件
        mQualityView.setOnClickListener(mQualityListener);

        //弹框内容的适配器
        mAdapter = new QualityAdapter();
        //清晰度的item点击事件
        mMassListView.setOnItemClickListener(mQualityItemListener);
        mBuilder = PopupBuilder.create(mContext);
        // Dismissing a dialog built with mBuilder goes through DialogDismissResumeListener.
        mBuilder.setOnDismissListener(new DialogDismissResumeListener(this));
        //更多弹框的适配器
        mMoreAdapter = new QualityAdapter();
        // The "more" popup has three fixed entries, and their list positions 0, 1 and 2 follow
        // this add order.
        List<String> entries = new ArrayList<String>();
        entries.add(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_more_state_string")));
        entries.add(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_more_gestures_open_string")));
        entries.add(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_more_gestures_ban_string")));
        mMoreAdapter.addAll(entries);
        mMoreListView.setAdapter(mMoreAdapter);
        mMoreListView.setOnItemClickListener(mMoreItemListener);
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss once an hour is reached. For example, 3725000
     * ms gives 3725 s, so hours 1, minutes 2, seconds 5 and "01:02:05". 125000 ms gives "02:05".
     */
    public static String generateTime(long time) {
        // Dividing by 1000 and casting to int truncates partial seconds, so 1999 ms shows as
        // "00:01".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)});
        }
        return String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});
    }

    /**
     * Builds the "more", quality and scale popups, each holding a divider-free ListView. The
     * quality list is stored in a field for later adapter binding. The scale list is reachable
     * only through its popup and gets its three fixed entries here.
     */
    private void initFloatingWindow(Context context) {

        mMoreListView = new ListView(mContext);
        mMoreListView.setDividerHeight(0);
        mMoreListView.setCacheColorHint(0);
        mMorePopupWindow = new PopupWindow(mMoreListView, DensityUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMorePopupWindow.setFocusable(true);
        mMorePopupWindow.setOutsideTouchable(true);
        // An empty ColorDrawable background lets outside touches dismiss the popup, since
        // PopupWindow needs a background for that on older platform versions.
        mMorePopupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置清晰度的点击View
        mMassListView = new ListView(mContext);
        mMassListView.setDividerHeight(0);
        mMassListView.setCacheColorHint(0);

        mMassPopupWindow = new PopupWindow(mMassListView, DensityUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置清晰度消失后控制栏属性
        mMassPopupWindow.setFocusable(true);
        mMassPopupWindow.setOutsideTouchable(true);
        mMassPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mMassPopupWindow.setOnDismissListener(new PopupDismissListener(this));

        mMorePopupWindow.setOnDismissListener(new SecondaryPopupDismissListener(this));

        ListView scaleList = new ListView(mContext);
        scaleList.setDividerHeight(0);
        scaleList.setCacheColorHint(0);
        mScalePopupWindow = new PopupWindow(scaleList, DensityUtil.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置画面比例弹框消失后控制栏属性
        mScalePopupWindow.setFocusable(true);
        mScalePopupWindow.setOutsideTouchable(true);
        mScalePopupWindow.setBackgroundDrawable(new ColorDrawable());
        mScalePopupWindow.setOnDismissListener(new TertiaryPopupDismissListener(this));

        // Scale entries in order: default, 16:9, 4:3. setMediaControllerResetState puts the label
        // back to the first one.
        mScaleAdapter = new QualityAdapter();
        mScaleAdapter.addItem(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_default_string")));
        mScaleAdapter.addItem(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_16_9_string")));
        mScaleAdapter.addItem(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_4_3_string")));
        scaleList.setAdapter(mScaleAdapter);
        scaleList.setOnItemClickListener(new ScaleItemClickListener(this));
    }

    /**
     * Creates mHandler before anything can send messages, and reads the music stream's maximum
     * volume once, which setVolume uses as its divisor. Gestures start out enabled.
     */
    private void initResources() {
        mHandler = new ControllerHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestures = new Gestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);
        //退出的动画
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_out_bottom"));
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_out_top"));
        //进入的动画
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_in_bottom"));
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_in_top"));
        // Only the bottom slide-out animation gets a listener. hide() starts that animation on
        // mSystemInfoLayout.
        mAnimSlideOutBottom.setAnimationListener(new ControllerAnimationListener(this));
        findViewItems(mRootView);
    }

    /**
     * Swaps the lock icon, turns seeking off or on, and shows the locked or unlocked notice for
     * 1000 ms, but only when the state actually changes. Calling it twice with the same value does
     * not show the notice again.
     */
    final void lock(boolean enable) {
        if (enable) {
            mLock.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_lock_bg"));
            mProgress.setEnabled(false);
            if (this.mScreenLocked != enable) {
                setOperationInfo(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_screen_locked_string")), DEFAULT_SEEKBAR_VALUE);
            }
        } else {
            mLock.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_unlock_bg"));
            mProgress.setEnabled(true);
            if (this.mScreenLocked != enable) {
                setOperationInfo(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_screen_unlocked_string")), DEFAULT_SEEKBAR_VALUE);
            }
        }
        mScreenLocked = enable;
        // Gestures are enabled only while unlocked.
        mGestures.setTouchListener(mTouchListener, !mScreenLocked);
    }

    /**
     * Moves the preview 3000 ms back and shows "position/duration". For example, 10000 becomes
     * 7000. Any position at or below 3000 is set to 3000.
     */
    final void setBackwardPlan() {
        mPlanImage.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_backward_bg"));
        long duration = mPlayer.getDuration();
        mPlanPos = mPlanPos > 3000 ? mPlanPos - 3000 * 1 : 3000;
        mPlanTimeView.setText(generateTime(mPlanPos) + "/" + generateTime(duration));
        mPlanVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * Clamps the value into [0.01, 1.0] before applying it to the window of mContext. For example,
     * 1.5 becomes 1.0 and 0 becomes 0.01.
     */
    final void setBrightness(float p) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = p;
        lp.screenBrightness = (lp.screenBrightness > 1.0f) ? 1.0f : lp.screenBrightness;
        lp.screenBrightness = (lp.screenBrightness < 0.01f) ? 0.01f : lp.screenBrightness;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Shows the brightness icon with param rendered as a whole percent, truncated: 0.456 gives
     * "45".
     */
    final void setBrightnessScale(float param) {

        mVolLumBg.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_bright_big"));
        int progress = (int) (100 * param);
        mVolLumTextView.setText(String.valueOf(progress));
        mOperationVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * With a duration of 60000, a preview below 44000 moves forward by 3000 (40000 becomes 43000).
     * Anything at or past 44000 is set to duration − 10000, which is 50000.
     */
    final void setForwardPlan() {
        mPlanImage.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_forward_bg"));
        long duration = mPlayer.getDuration();
        mPlanPos = mPlanPos < duration - 16000 ? mPlanPos + 3000 * 1 : duration - 5000 * 2;
        mPlanTimeView.setText(generateTime(mPlanPos) + "/" + generateTime(duration));
        mPlanVolLum.setVisibility(View.VISIBLE);
    }

    final void setOperationInfo(String message, long delayMillis) {
        mPopupInfoView.setText(message);
        mPopupInfoView.setVisibility(VISIBLE);
        //清空消息
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, delayMillis);
    }

    /**
     * Same bar and label update as setProgress, but for a position supplied by the caller. It then
     * seeks the player to mPlanPos, while the bar and current-time label show position. It returns
     * 0 with no player or during a drag.
     */
    final long setPlanProgress(long position) {
        if (mPlayer == null || mDragging) {
            return 0;
        }

        long duration = mPlayer.getDuration();
        if (duration > 0) {
            // use long to avoid overflow
            long planPosition = (DEFAULT_SEEKBAR_VALUE * position) / duration;
            mProgress.setProgress((int) planPosition);
        }

        int percent = mPlayer.getBufferPercentage();
        // The buffer percentage (0–100) times 10 puts it on the same 0–1000 scale as the bar.
        mProgress.setSecondaryProgress(percent * 10);


        mDuration = duration;

        mEndTime.setText(generateTime(mDuration));
        mCurrentTime.setText(generateTime(position));
        mPlayer.seekTo(mPlanPos);
        return position;
    }

    /**
     * Reads the player's position and duration, updates the bar, the buffered bar and both time
     * labels, and returns the position in ms. It returns 0 with no player or during a drag.
     */
    final long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }

        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            // use long to avoid overflow
            long pos = DEFAULT_SEEKBAR_VALUE * position / duration;
            mProgress.setProgress((int) pos);
        }
        int percent = mPlayer.getBufferPercentage();
        mProgress.setSecondaryProgress(percent * 10);

        mDuration = duration;

        mEndTime.setText(generateTime(mDuration));
        mCurrentTime.setText(generateTime(position));
        return position;
    }

    /**
     * Toggles the activity between landscape and portrait. Any requested orientation other than
     * landscape, including unspecified or sensor, switches to landscape.
     */
    public static void setScreenlandscape(Activity activity) {
        int screenOrientation = activity.getRequestedOrientation();
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        activity.setRequestedOrientation(screenOrientation);
    }

    /**
     * Clamps the volume into [0, mMaxVolume] and sets the music stream with flags 0, so no system
     * volume UI is requested. It then shows the level as a whole percent.
     */
    final void setVolume(int volume) {
        if (volume > mMaxVolume) {
            volume = mMaxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Integer division truncates. With a max of 15, volume 7 gives 700 / 15 = 46.
        int progress = volume * 100 / mMaxVolume;
        setVolumeScale(progress);
    }

    /**
     * Volume 0 picks the silence icon and anything else picks the speaker icon. The text drops any
     * fraction.
     */
    private void setVolumeScale(float volume) {
        if (volume == 0) {
            mVolLumBg.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_silence"));
        } else {
            mVolLumBg.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_volume"));
        }
        mVolLumTextView.setText(String.valueOf((int) volume));
        mOperationVolLum.setVisibility(View.VISIBLE);
    }

    //设置按键背光是否显示
    final void showButtons(boolean show) {
        Window localWindow = mContext.getWindow();
        WindowManager.LayoutParams params = localWindow.getAttributes();
        float f = show ? -1 : 0;
        try {
            Class<?> localClass = params.getClass();
            Field field = localClass.getField("buttonBrightness");
            Object o = params;
            field.set(o, (Object) f);
        } catch (Exception e) {
        }
        localWindow.setAttributes(params);
    }

    final void updatePausePlay() {
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_pause_bg"));
        } else {
            mPauseButton.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_play_bg"));
        }
    }

    /**
     * Routes hardware keys. Volume keys always step the music volume. When locked, other keys only
     * reveal the controller. Headset, play/pause and space toggle playback, stop only pauses, and
     * any other key shows the controller and is passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();

        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Mute goes straight to the base class before the lock check, so it still works while
            // locked.
            return super.dispatchKeyEvent(event);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                int indexStep = (keyCode == KeyEvent.KEYCODE_VOLUME_UP) ? 1 : -1;
                setVolume(mVolume + indexStep);
                //消息添加,(防止两次消息重叠)
                mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
                // The volume indicator hides 500 ms after the last volume key press.
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 500L);
                return true;
        }
        //是否是锁定屏幕
        if (isLocked()) {
            show();
            return true;
        }

        // Only the first event of a held key counts (repeat count 0), so holding the key toggles
        // playback once.
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK // 耳机键
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE //播放暂停键
                || keyCode == KeyEvent.KEYCODE_SPACE)) {  //空格键
            doPauseResume();
            show(DEFAULT_TIME_OUT);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Stop pauses only if playing and never starts playback. The key is consumed either
            // way.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        } else {
            show(DEFAULT_TIME_OUT);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void getVideoQuality(List<String> videoQuality) {
        super.getVideoQuality(videoQuality);
        if (mAdapter != null && videoQuality.size() != 0 && mAdapter.getCount() == 0) {
            mQualityView.setText(videoQuality.get(0));
            mAdapter.addAll(videoQuality);
            mMassListView.setAdapter(mAdapter);
        } else {
            mAdapter.clearItems();
        }
    }


    @Override
    public void hide() {
        super.hide();
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);

                if (mPopwindowIsShow) {
                    mShowing = true;
                    return;
                }
                mControlsLayout.startAnimation(mAnimSlideOutTop);
                mSystemInfoLayout.startAnimation(mAnimSlideOutBottom);
                mShowing = false;
            } catch (IllegalArgumentException ex) {
            }
        }

    }

    public boolean isLocked() {
        return mScreenLocked;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch pushes the system-UI hide back by another 5000 ms.
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        // Gestures get the event first. The base class sees it only if they do not consume it.
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Reveals the controller for 5000 ms and always returns false, so the event is not treated
        // as consumed.
        show(DEFAULT_TIME_OUT);
        return false;
    }

    @Override
    public void onVideoCompletion() {
        super.onVideoCompletion();
        // The flag is set before show(), so code run by show can already see the completed state.
        mCompletiond = true;
        show();
    }

    @Override
    public void setAnchorView(ViewGroup view) {
        super.setAnchorView(view);
    }

    @Override
    public void setFileName(String name) {
        super.setFileName(name);
        mFileName.setText(name);
    }

    /**
     * Horizontal layout: turns gestures off and hides the more, lock, quality and scale buttons if
     * they are visible. setVLayout restores them.
     */
    public void setHLayout() {
        mGestures.setTouchListener(mTouchListener, false);
        if (mMoreView != null && mMoreView.getVisibility() == VISIBLE) {
            mMoreView.setVisibility(GONE);
        }
        if (mLock != null && mLock.getVisibility() == VISIBLE) {
            mLock.setVisibility(GONE);
        }
        if (mQualityView != null && mQualityView.getVisibility() == VISIBLE) {
            mQualityView.setVisibility(GONE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == VISIBLE) {
            mScaleView.setVisibility(GONE);
        }
    }

    /**
     * Live-stream layout: turns gestures off and hides the time labels and seek bar along with the
     * more, lock and scale buttons. The quality button is left as it is.
     */
    public void setHliveMediaContoller() {
        if (mGestures != null) {
            mGestures.setTouchListener(mTouchListener, false);
        }
        if (mCurrentTime != null && mCurrentTime.getVisibility() == VISIBLE) {
            mCurrentTime.setVisibility(GONE);
        }
        if (mEndTime != null && mEndTime.getVisibility() == VISIBLE) {
            mEndTime.setVisibility(GONE);
        }
        if (mProgress != null && mProgress.getVisibility() == VISIBLE) {
            mProgress.setVisibility(GONE);
        }
        if (mMoreView != null && mMoreView.getVisibility() == VISIBLE) {
            mMoreView.setVisibility(GONE);
        }
        if (mLock != null && mLock.getVisibility() == VISIBLE) {
            mLock.setVisibility(GONE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == VISIBLE) {
            mScaleView.setVisibility(GONE);
        }
    }

    @Override
    public void setMediaControllerResetState() {
        super.setMediaControllerResetState();
        if (mScaleView != null) {
            mScaleView.setText(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_default_string")));
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        //PLAY_PAUSE图标显示
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Turns gestures back on and makes the more, lock, quality and scale buttons visible again if
     * they are gone.
     */
    public void setVLayout() {
        mGestures.setTouchListener(mTouchListener, true);
        if (mMoreView != null && mMoreView.getVisibility() == GONE) {
            mMoreView.setVisibility(VISIBLE);
        }
        if (mLock != null && mLock.getVisibility() == GONE) {
            mLock.setVisibility(VISIBLE);
        }
        if (mQualityView != null && mQualityView.getVisibility() == GONE) {
            mQualityView.setVisibility(VISIBLE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == GONE) {
            mScaleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Live layout in which the time labels and seek bar are hidden but more, lock and scale are
     * shown. Gestures stay off.
     */
    public void setVLiveMediaContoller() {
        mGestures.setTouchListener(mTouchListener, false);
        if (mCurrentTime != null && mCurrentTime.getVisibility() == VISIBLE) {
            mCurrentTime.setVisibility(GONE);
        }
        if (mEndTime != null && mEndTime.getVisibility() == VISIBLE) {
            mEndTime.setVisibility(GONE);
        }
        if (mProgress != null && mProgress.getVisibility() == VISIBLE) {
            mProgress.setVisibility(GONE);
        }
        if (mMoreView != null && mMoreView.getVisibility() == GONE) {
            mMoreView.setVisibility(VISIBLE);
        }
        if (mLock != null && mLock.getVisibility() == GONE) {
            mLock.setVisibility(VISIBLE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == GONE) {
            mScaleView.setVisibility(VISIBLE);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setVideoCofLand() {
        super.setVideoCofLand();
        // Landscape mode adds the fullscreen window flag, and setVideoCofPort clears it.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);      //全屏
    }

    @Override
    @SuppressLint("NewApi")
    public void setVideoCofPort() {
        super.setVideoCofPort();
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);      //退出全屏
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }

        // Runs only when hidden: it shows the key backlight and system UI, cancels any pending
        // system-UI hide, focuses play/pause, and slides both bars in.
        if (!mShowing) {
            showButtons(true);
            //显示状态栏
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            showSystemUi(true);
            mPauseButton.requestFocus();
            mControlsLayout.startAnimation(mAnimSlideInTop);
            mSystemInfoLayout.startAnimation(mAnimSlideInBottom);
            mShowing = true;
            mMediaController.setVisibility(View.VISIBLE);
            updatePausePlay();
            // Sends one time-tick and one progress message right away. hide() removes both codes
            // again.
            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        }
    }
}
