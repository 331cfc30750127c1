/*
 * Plays the video from the "videourl" extra fullscreen and in landscape, using JjVideoView and its
 * overlay layout. onCreate sets the window flags before setContentView, then initView finds the
 * player and loading views. init starts initVideo only when the URL is present. initVideo installs
 * the controller and listeners before setting the source, so the open and buffering callbacks can
 * update the loading text and the buffer percentage. Links tapped inside the video go to
 * skipByLink, which opens a product or article screen.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.oblenex.venvy.param.JjVideoRelativeLayout;
import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;
import cn.com.oblenex.venvy.param.OnJjBufferStartListener;
import cn.com.oblenex.venvy.param.OnJjBufferingUpdateListener;
import cn.com.oblenex.venvy.param.OnJjOpenStartListener;
import cn.com.oblenex.venvy.param.OnJjOpenSuccessListener;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.oblenex.venvy.widget.UsetMediaContoller;

import com.li.mall.R;
import com.li.mall.util.L;

public class VideoUpActivity extends BaseActivity {
    private JjVideoView mVideoView;
    private View mLoadView;
    private TextView mLoadText;
    private View mLoadBufferView;
    private TextView mLoadBufferTextView;
    private UsetMediaContoller mVideoJjMediaContoller;
    private String mUrl;
    private RelativeLayout mLayout;
    private JjVideoRelativeLayout mJjVideoRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws. The fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videoup_activity);
        initView();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("state", "onresume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground. onResume only logs and
        // does not restart it.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback, the overlay's threads and its MQTT client.
        mVideoView.onDestroy();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Locks the screen to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mVideoView = (JjVideoView) findViewById(R.id.video);
        mLoadView = findViewById(R.id.sdk_ijk_progress_bar_layout);
        mLoadText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);

        mLoadBufferView = findViewById(R.id.sdk_load_layout);
        mLoadBufferTextView = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
    }

    /**
     * 初始化播放
     */
    private void init() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("videourl");
        // Without the extra, the player gets no controller, listeners or source, and the loading
        // view stays as laid out.
        if (mUrl != null) {
            L.e("videourl", mUrl);
            initVideo(mUrl);
        }
    }

    /**
     * 初始化视频内容
     */
    private void initVideo(String url) {
        mVideoJjMediaContoller = new UsetMediaContoller(this);
        mVideoView.setMediaController(mVideoJjMediaContoller);
        mVideoView.setMediaCodecEnabled(true);

        // The buffer percentage text is drawn in red.
        mLoadBufferTextView.setTextColor(Color.RED);

        // Listeners are registered before the source is set, so the first open and buffering
        // events already reach them.
        initVideoListener();
        String packageName = getPackageName();
        mVideoView.setVideoJjAppKey("YOUR_VIDEO_JJ_APP_KEY");//设置对应key
        mVideoView.setVideoJjPageName(packageName);//设置包名
        mVideoView.setVideoJjType(3);//这行代码请勿删除
        mVideoView.setResourceVideo(url);//设置视频播放源
        mLayout = (RelativeLayout) findViewById(R.id.root);
        mJjVideoRelativeLayout = (JjVideoRelativeLayout) findViewById(R.id.jjlayout);
        // Passes the root layout to the overlay layout through setJjToFront.
        mJjVideoRelativeLayout.setJjToFront(mLayout);//将关联数据
    }

    /**
     * 初始化播放事件
     *
     */
    private void initVideoListener() {

        mVideoView.setMediaBufferingView(mLoadBufferView);//设置缓冲视图
/**
 * 视频打开时，显示的文字
 */
        mVideoView.setOnJjOpenStart(new OnJjOpenStartListener() {
            @Override
            public void onJjOpenStart(String text) {
                mLoadText.setText(text);
            }
        });
/**
 * 视频打开成功时
 */
        mVideoView.setOnJjOpenSuccess(new OnJjOpenSuccessListener() {
            @Override
            public void onJjOpenSuccess() {
                // Hides the opening progress view once the video has opened.
                mLoadView.setVisibility(View.GONE);
            }
        });
/**
 * 视频开始缓冲  使用setMediaBufferingView（mLoadBufferView）该方法必须调用
 */
        mVideoView.setOnJjBufferStart(new OnJjBufferStartListener() {
            @Override
            public void onJjBufferStartListener(int percent) {
                Log.e("Video++", "====================缓冲值=====" + percent);

            }
        });
/**
 * 缓冲率 同上
 */
        mVideoView.setOnJjBufferingUpdateListener(new OnJjBufferingUpdateListener() {
            @Override
            public void onJjBufferingUpdate(int percent) {
                // The text changes only while the buffering view is showing. It uses the player's
                // getBufferPercentage, not the callback's percent argument.
                if (mLoadBufferView.getVisibility() == View.VISIBLE) {
                    mLoadBufferTextView.setText(String.valueOf(mVideoView.getBufferPercentage()) + "%");
                    Log.e("Video++", "====================缓冲值2=====" + percent);
                }
            }
        });
        /**
         * 缓冲结束
         */
        mVideoView.setOnJjBufferComplete(new OnJjBufferCompleteListener() {
            @Override
            public void onJjBufferCompleteListener(int percent) {

            }
        });
        /**
         * 视频中链接的回调 跳转即可
         */
        mVideoView.setOnJjOutsideLinkClickListener(new OnJjOutsideLinkClickListener() {
            @Override
            public void onJjOutsideLinkClick(String s) {
                if (s != null) {
                    L.e("outsidelink", s);
                    skipByLink(s);
                }
            }

            @Override
            public void onJjOutsideLinkClose() {

            }

        });
    }

    /**
     * Maps a link from the video to an app screen; a link matching neither pattern is ignored.
     */
    private void skipByLink(String s) {
        if (s.contains("items?")) {
            String productId = s.replace("tomyapps://items?", "");
            if (!TextUtils.isEmpty(productId)) {
                int id = Integer.valueOf(productId);
                startActivity(new Intent(this, ProductInfoActivity.class).putExtra("productId", id));
            }
        } else if (s.contains("articles?")) {
            String articleId = s.replace("tomyapps://articles?", "");
            if (!TextUtils.isEmpty(articleId)) {
                int id = Integer.valueOf(articleId);
                ArticleTwoActivity.startActivity(getAct(), id + "");
            }
        }
    }
}
