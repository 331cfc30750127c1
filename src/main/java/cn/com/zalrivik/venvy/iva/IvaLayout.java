package cn.com.zalrivik.venvy.iva;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.chat.BubbleData;
import cn.com.zalrivik.venvy.model.tag.TagData;
import cn.com.zalrivik.venvy.net.ConnectUtils;
import cn.com.zalrivik.venvy.net.HttpRequest;
import cn.com.zalrivik.venvy.net.ResponseCallback;
import cn.com.zalrivik.venvy.param.onCurrentListener;
import cn.com.zalrivik.venvy.util.JsonParser;
import cn.com.zalrivik.venvy.util.RandomUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TagParser;
import cn.com.zalrivik.venvy.view.HideListener;
import cn.com.zalrivik.venvy.view.LinkClickListener;
import cn.com.zalrivik.venvy.view.ShowListener;
import cn.com.zalrivik.venvy.view.StateListener;
import cn.com.zalrivik.venvy.view.TitleBubbleView;
import cn.com.zalrivik.venvy.widget.IvaTagView;
import cn.com.zalrivik.venvy.widget.OnSendListener;

/**
 * Root of the interactive overlay laid over the video: it loads the video's tags, chat bubbles and
 * live messages and shows them in its tag layer as the playback position passes their times.
 *
 * Its servers are settings: the tag/card/chat server (string venvy_iva_sdk_server_url, or the
 * system property venvy.iva.server) and the MQTT broker (venvy_iva_sdk_broker_url, or
 * venvy.iva.broker).
 */
public class IvaLayout extends FrameLayout implements IvaCallback {
    private static final String TAG = "IvaLayout";
    /** Live message kinds: a tag, a chat message, a vote count. */
    static final int LIVE_TAG = 1;
    static final int LIVE_CHAT = 2;
    static final int LIVE_VOTE = 3;

    Context mContext;
    final TagMessageHandler mHander;
    final TagLayout mShowTagLayout;
    final ConnectUtils mConnectUtils;
    volatile MqttClient mClient;
    onCurrentListener mCurrentListener;
    volatile boolean mExit = true;
    long mLastPosition;
    int mSeekToCount;
    String mVideoId;
    String mTagId;
    String mDgId;
    final String mClientId;
    int mIvaType;
    int mCardIndex;
    int mRenderViewWidth;
    int mRenderViewHigth;
    final float mScreenWidth;
    final float mScreenHeight;
    boolean mSwitchCloudChain = true;
    boolean mMqttHttp;
    int mChatHttpNum;
    int mChatTotal;
    final List<IvaTagView> mTagViews = new CopyOnWriteArrayList<>();
    final List<TitleBubbleView> mChatItemLayouts = new CopyOnWriteArrayList<>();
    final Map<String, IvaTagView> mLiveTagViews = new HashMap<>();
    final int[] mResChatImage = new int[RandomUtils.CHAT_IMAGE_COUNT];

    private final String mServerUrl;
    private final String mBrokerUrl;
    private String mVideoPath;
    private boolean mIvaOn = true;
    private Thread mTagTask;
    private Thread mChatTask;
    private volatile int mMqttGeneration;

    public IvaLayout(Context context) {
        super(context);
        mContext = context;
        mServerUrl = setting(context, "venvy.iva.server", "venvy_iva_sdk_server_url");
        mBrokerUrl = setting(context, "venvy.iva.broker", "venvy_iva_sdk_broker_url");
        mClientId = MqttClient.generateClientId();
        mHander = new TagMessageHandler(this);
        mConnectUtils = new ConnectUtils(mServerUrl);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mRenderViewWidth = metrics.widthPixels;
        mRenderViewHigth = metrics.heightPixels;
        for (int i = 0; i < mResChatImage.length; i++) {
            mResChatImage[i] = ResourceUtils.getDrawableId(context, "venvy_iva_sdk_chat_image_" + i);
        }
        mShowTagLayout = new TagLayout(context);
        addView(mShowTagLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mShowTagLayout.stateListener = new StateListener() {
            @Override
            public void onLikeClick(String id) {
                report("like", id);
            }

            @Override
            public void onVoteOptionClick(String optionId) {
                report("vote", optionId);
            }

            @Override
            public void onAction(String id) {
                report("action", id);
            }
        };
        mShowTagLayout.setOnSendListener(new OnSendListener() {
            @Override
            public void onSend(String text) {
                sendChat(text);
            }
        });
        // The chat starts open, until onCloseCloudbubble.
        mShowTagLayout.setBubblesVisible(true);
    }

    private static String setting(Context context, String property, String resource) {
        String value = System.getProperty(property);
        if (value != null) {
            return value;
        }
        return context.getString(context.getResources().getIdentifier(resource, "string", context.getPackageName()));
    }

    /** Sets the source of playback positions, read by the polling tasks. */
    public void setOnCurrentListener(onCurrentListener listener) {
        mCurrentListener = listener;
    }

    /** Receives the links opened from cards. */
    public void setOnLinkClickListener(LinkClickListener listener) {
        mShowTagLayout.linkClickListener = listener;
    }

    /** Told when a card slides in. */
    public void setOnShowListener(ShowListener listener) {
        mShowTagLayout.showListener = listener;
    }

    /** Told when a card slides out. */
    public void setOnHideListener(HideListener listener) {
        mShowTagLayout.hideListener = listener;
    }

    /** Told when a dialog opened from a card closes. */
    public void setOnCloseListener(OnCloseListener listener) {
        mShowTagLayout.onCloseListener = listener;
    }

    /**
     * Starts the overlay for the video at this address: the video id is the address's last path
     * segment without its extension.
     */
    public void setVideoPath(Uri uri) {
        stop();
        String segment = uri.getLastPathSegment();
        if (segment == null) {
            return;
        }
        int dot = segment.lastIndexOf('.');
        mVideoId = dot > 0 ? segment.substring(0, dot) : segment;
        mVideoPath = uri.toString();
        mShowTagLayout.channelId = mVideoId;
        if (mIvaOn) {
            start();
        }
    }

    /** Sizes the overlay to the video render view. */
    public void updateVideoRenderView(int width, int height) {
        mRenderViewWidth = width;
        mRenderViewHigth = height;
        LayoutParams params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        mShowTagLayout.setLayoutParams(params);
    }

    public void startIva() {
        mIvaOn = true;
        setVisibility(VISIBLE);
        if (mExit && mVideoId != null) {
            start();
        }
    }

    public void stopIva() {
        mIvaOn = false;
        stop();
        setVisibility(GONE);
    }

    public void onOpenCloudbubble() {
        mShowTagLayout.setBubblesVisible(true);
    }

    public void onCloseCloudbubble() {
        mShowTagLayout.setBubblesVisible(false);
    }

    public void onOpenShowChain() {
        mSwitchCloudChain = true;
        mShowTagLayout.setTagsVisible(true);
        if (!mExit && !mTagViews.isEmpty()) {
            openShowTag(mTagViews);
        }
    }

    public void onCloseShowChain() {
        mSwitchCloudChain = false;
        mShowTagLayout.setTagsVisible(false);
    }

    public void onOpenHideChain() {
        mShowTagLayout.setPopTagsVisible(true);
    }

    public void onCloseHideChain() {
        mShowTagLayout.setPopTagsVisible(false);
    }

    private void start() {
        mExit = false;
        mLastPosition = 0;
        mSeekToCount = 0;
        Map<String, String> params = new HashMap<>();
        params.put("videoId", mVideoId);
        HttpRequest.create(mServerUrl + "/tags", params).enqueue(new TagListLoader(this));
        onChatConnectServerJsonHttp(mVideoId);
        new ConnectDataCallback(this).onDataLoaded(mVideoPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectMqtt();
            }
        }, "iva-mqtt").start();
    }

    private void stop() {
        mExit = true;
        // The polling tasks end at their next pass; wait for them so that a restart can't leave
        // an old task running beside the new one.
        join(mTagTask);
        join(mChatTask);
        mTagTask = null;
        mChatTask = null;
        mHander.removeCallbacksAndMessages(null);
        for (IvaTagView tag : mTagViews) {
            tag.getIvaInfo().setShowing(false);
            mShowTagLayout.hideTag(tag);
        }
        for (IvaTagView tag : mLiveTagViews.values()) {
            mShowTagLayout.hideTag(tag);
        }
        for (TitleBubbleView bubble : mChatItemLayouts) {
            mShowTagLayout.hideBubble(bubble);
        }
        mShowTagLayout.resetPanel();
        mTagViews.clear();
        mLiveTagViews.clear();
        mChatItemLayouts.clear();
        mChatHttpNum = 0;
        mChatTotal = 0;
        mMqttHttp = false;
        final MqttClient client;
        synchronized (this) {
            mMqttGeneration++;
            client = mClient;
            mClient = null;
        }
        if (client != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    disconnect(client);
                }
            }, "iva-mqtt-close").start();
        }
    }

    private static void disconnect(MqttClient client) {
        try {
            client.disconnect();
            client.close();
        } catch (Exception e) {
            Log.w(TAG, "MQTT disconnect failed", e);
        }
    }

    /** Starts following the playback position for these tags (once). */
    void openShowTag(List<IvaTagView> tags) {
        if (mTagTask == null) {
            mTagTask = new Thread(new TagPositionTask(this, tags), "iva-tags");
            mTagTask.start();
        }
    }

    /** Starts following the playback position for the chat bubbles (once). */
    void openShowChat() {
        if (mChatTask == null) {
            mChatTask = new Thread(new ChatVisibilityTask(this), "iva-chat");
            mChatTask.start();
        }
    }

    private static void join(Thread task) {
        if (task != null) {
            try {
                task.join(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Loads the next page of the video's chat history. */
    void onChatConnectServerJsonHttp(String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("page", String.valueOf(mChatHttpNum + 1));
        HttpRequest.create(mServerUrl + "/chats", params).enqueue(new ChatResponseHandler(this));
    }

    /**
     * Sends the user's chat message to the chat server at the current position and shows it at
     * once as a bubble.
     */
    void sendChat(String text) {
        long position = mCurrentListener != null ? Math.max(0L, mCurrentListener.getCurrentPosition()) : 0L;
        Map<String, String> params = new HashMap<>();
        params.put("videoId", mVideoId);
        params.put("title", text);
        params.put("time", String.valueOf(position));
        HttpRequest.create(mServerUrl + "/chat/send", params).enqueue(null);
        Message msg = new Message();
        msg.what = 10007;
        msg.obj = new BubbleData(text, String.valueOf(position));
        mHander.sendMessage(msg);
    }

    /** Reports a like, vote or action on a card's item, which the server counts. */
    private void report(String kind, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpRequest.create(mServerUrl + "/report/" + kind, params).enqueue(null);
    }

    /** Tells the server which MQTT client follows this video, for messages to this client alone. */
    void onTellServeMqttClient() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", mVideoId);
        params.put("clientId", mClientId);
        HttpRequest.create(mServerUrl + "/mqtt/client", params).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    mMqttHttp = new JSONObject(response).optInt("status", -1) == 0;
                } catch (Exception e) {
                    Log.w(TAG, "bad reply " + response, e);
                }
            }
        });
    }

    /** Connects to the broker again after a pause, unless the overlay has stopped. */
    void startReconnect() {
        final int generation = mMqttGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    return;
                }
                if (generation == mMqttGeneration) {
                    connectMqtt();
                }
            }
        }, "iva-mqtt").start();
    }

    private void connectMqtt() {
        if (mExit) {
            return;
        }
        final int generation = mMqttGeneration;
        MqttClient client = null;
        try {
            client = new MqttClient(mBrokerUrl, mClientId, new MemoryPersistence());
            client.setCallback(new MqttCallbackHandler(this));
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            client.connect(options);
            boolean stale;
            synchronized (this) {
                stale = mExit || generation != mMqttGeneration;
                if (!stale) {
                    mClient = client;
                }
            }
            if (stale) {
                disconnect(client);
                return;
            }
            mHander.sendEmptyMessage(30001);
        } catch (Exception e) {
            Log.w(TAG, "MQTT connect to " + mBrokerUrl + " failed", e);
            if (client != null) {
                try {
                    client.close();
                } catch (Exception closeError) {
                    Log.w(TAG, "MQTT close failed", closeError);
                }
            }
            if (generation == mMqttGeneration) {
                startReconnect();
            }
        }
    }

    /**
     * Handles a live message: {"type": 1, "data": tag} shows a tag for its dot's duration,
     * {"type": 2, "data": chat} shows a chat bubble, {"type": 3, "data": vote} updates the vote
     * card's counts.
     */
    void handleLiveMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String data = message.getJSONObject("data").toString();
            Message msg = new Message();
            switch (message.getInt("type")) {
                case LIVE_TAG:
                    msg.what = 10010;
                    msg.obj = TagParser.parseTag(data);
                    mHander.sendMessage(msg);
                    break;
                case LIVE_CHAT:
                    msg.what = 10007;
                    msg.obj = JsonParser.parseBubble(data);
                    mHander.sendMessage(msg);
                    break;
                case LIVE_VOTE:
                    mShowTagLayout.onVoteUpdate(JsonParser.parseVoteEvent(data));
                    break;
                default:
                    Log.w(TAG, "unknown live message " + json);
            }
        } catch (Exception e) {
            Log.w(TAG, "bad live message " + json, e);
        }
    }

    /** Places a tag at (x, y) of the render view. */
    void updateTagLocation(View tag, int type, int flag, int x, int y) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.leftMargin = x;
        params.topMargin = y;
        tag.setLayoutParams(params);
    }

    /**
     * Opens the card of a tapped tag: a tag that carries only its card's id and type (no title)
     * loads the card; a tag that carries the whole card loads only the card's items (counts).
     */
    @Override
    public void onTagClick(View tagView, CardData card, String cardId, String tagId, String detail,
                           String source, int type, int index) {
        mIvaType = type;
        mCardIndex = index;
        mTagId = tagId;
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("tagId", tagId);
        if (card.getTitle() == null) {
            HttpRequest.create(mServerUrl + "/card", params).enqueue(new TagDetailResponseHandler(this));
        } else {
            HttpRequest.create(mServerUrl + "/extras", params).enqueue(new TagListResponseHandler(this, card));
        }
    }
}
