/*
 * Runs tag, bubble and live-message work for an IvaLayout on the handler's thread, choosing the
 * action from msg.what. Each branch reads its input from msg.obj, msg.arg1 or the Bundle, and
 * converts x/y ratios into pixels against mRenderViewWidth and mRenderViewHigth. It then calls the
 * layout's mShowTagLayout to show or hide views. Live tags chain through the layout's mHander:
 * 10010 shows a view and posts a TagResendRunnable that later sends 10011 to hide it, and 10007
 * posts a TagLayoutRunnable that dismisses the bubble after 3 s.
 */
package cn.com.zalrivik.venvy.iva;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import org.eclipse.paho.client.mqttv3.MqttException;
import cn.com.zalrivik.venvy.view.PulseBubbleView;
import cn.com.zalrivik.venvy.view.TipBubbleView;
import cn.com.zalrivik.venvy.view.TitleBubbleView;
import cn.com.zalrivik.venvy.widget.IvaTagView;
import cn.com.zalrivik.venvy.model.chat.BubbleData;
import cn.com.zalrivik.venvy.model.tag.DotData;
import cn.com.zalrivik.venvy.model.tag.TagData;
import cn.com.zalrivik.venvy.animation.animator.AnimatorGroup;
import cn.com.zalrivik.venvy.anim.core.BaseAnimator;
import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.RandomUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles tag display messages via a WeakReference to host.
 */
final class TagMessageHandler extends Handler {

    /**
     * Weak, so queued messages do not keep the layout alive after it is discarded.
     */
    private final WeakReference<IvaLayout> layoutRef;

    public TagMessageHandler(IvaLayout layout) {
        layoutRef = new WeakReference<>(layout);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        IvaLayout ivaLayout = layoutRef.get();
        // Returns without acting when the layout was collected or has no context, dropping
        // whatever the message carried.
        if (null == ivaLayout || null == ivaLayout.getContext()) {
            return;
        }
        switch (msg.what) {
            // Resets the panel only for layouts with mIvaType 5; other types ignore this message.
            case 20000: {
                if (ivaLayout.mIvaType == 5) {
                    ivaLayout.mShowTagLayout.resetPanel();
                }
            }
            break;
            case 10001: {
                // msg.obj must be an IvaTagView. It is released before it is hidden.
                IvaTagView ivaView = (IvaTagView) msg.obj;
                ivaView.releaseView();
                ivaLayout.mShowTagLayout.hideTag(ivaView);
            }
            break;
            // Same as 10001, but hides the view as a popup tag.
            case 10002: {
                IvaTagView ivaView = (IvaTagView) msg.obj;
                ivaView.releaseView();
                ivaLayout.mShowTagLayout.hidePopTag(ivaView);
            }
            break;
            case 10003: {
                // Place and show the tag, then report its id
                IvaTagView ivaView = (IvaTagView) msg.obj;
                Bundle data = msg.getData();
                // Ratios are fractions of the render view: x 0.25 on a 1280 px wide view gives 320
                // px. A missing key reads as 0.0.
                double xRatio = data.getDouble("x");
                double yRatio = data.getDouble("y");
                int type = data.getInt("type");
                // Passes flag 0 for a plain tag, the counterpart of the flag 1 used for popup tags
                // in 10004.
                ivaLayout.updateTagLocation(ivaView, type, 0,
                        (int) (xRatio * ivaLayout.mRenderViewWidth),
                        (int) (yRatio * ivaLayout.mRenderViewHigth));
                ivaLayout.mShowTagLayout.showTag(ivaView);
                String tagId = data.getString("tagId");
                // Reports the show after placing the tag; a missing tagId is passed on as null.
                ivaLayout.mConnectUtils.reportTagShow(ivaLayout.mContext, tagId);
            }
            break;
            case 10004: {
                // Show popup tag with a tip text chosen by its type
                IvaTagView ivaView = (IvaTagView) msg.obj;
                Bundle data = msg.getData();
                double xRatio = data.getDouble("x");
                double yRatio = data.getDouble("y");
                int posX = (int) (ivaLayout.mRenderViewWidth * xRatio);
                int posY = (int) (ivaLayout.mRenderViewHigth * yRatio);
                final int type = data.getInt("type");
                String title = data.getString("title");
                // A non-empty title picks the tip style from the tag type: 1 uses style 0, 2 uses
                // 3, 3 uses 2, and 4 and 5 use 4; any other type shows no tip. An empty or missing
                // title falls back to the fixed text in style 4.
                if (!TextUtils.isEmpty(title)) {
                    if (type == 1) {
                        ivaLayout.mShowTagLayout.showTip(0, title);
                    } else if (type == 2) {
                        ivaLayout.mShowTagLayout.showTip(3, title);
                    } else if (type == 3) {
                        ivaLayout.mShowTagLayout.showTip(2, title);
                    } else if (type == 4 || type == 5) {
                        ivaLayout.mShowTagLayout.showTip(4, title);
                    }
                } else {
                    ivaLayout.mShowTagLayout.showTip(4, "触动屏幕，发现精彩");
                }
                // Flag 1 places the view as a popup tag, matching showPopTag below.
                ivaLayout.updateTagLocation(ivaView, type, 1, posX, posY);
                ivaLayout.mShowTagLayout.showPopTag(ivaView);
                String tagId = data.getString("tagId");
                ivaLayout.mConnectUtils.reportTagShow(ivaLayout.mContext, tagId);
            }
            break;
            case 10005: {
                // Hide a title bubble
                TitleBubbleView ivaView = (TitleBubbleView) msg.obj;
                ivaLayout.mShowTagLayout.hideBubble(ivaView);
            }
            break;
            case 10006: {
                // Show a title bubble
                TitleBubbleView ivaView = (TitleBubbleView) msg.obj;
                // A failure while showing is printed and swallowed, so the handler keeps running.
                try {
                    ivaLayout.mShowTagLayout.showBubble(ivaView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 10007: {
                // Title bubble with a random chat image, dismissed after 3 s
                BubbleData titleData = (BubbleData) msg.obj;
                // Picks a random entry of mResChatImage; the index must stay within that array's
                // length.
                titleData.setImage(ivaLayout.mResChatImage[RandomUtils.nextChatImageIndex()]);
                TitleBubbleView ivaView = new TitleBubbleView(ivaLayout.mContext, titleData);
                ivaLayout.mShowTagLayout.showBubble(ivaView);
                // The TagLayoutRunnable later calls dismissBubble on mShowTagLayout.
                ivaLayout.mHander.postDelayed(new TagLayoutRunnable(this, ivaLayout), 3000L);
            }
            break;
            case 10008: {
                // Move the view through the given dots
                View tagView = (View) msg.obj;
                Bundle bundle = msg.getData();
                List<DotData> dots = (List<DotData>) bundle.getSerializable("dots");
                // The list must be non-null and non-empty here, since its first dot is read at
                // once.
                DotData firstDot = dots.get(0);
                double startX = Double.valueOf(firstDot.getX());
                double startY = Double.valueOf(firstDot.getY());
                int left = ivaLayout.mRenderViewWidth;
                int top = ivaLayout.mRenderViewHigth;
                String widthText = firstDot.getWidth();
                double sizeX = !TextUtils.isEmpty(widthText) ? Double.valueOf(widthText).doubleValue() : 0.0;
                String heightText = firstDot.getHeight();
                double sizeY = !TextUtils.isEmpty(heightText) ? Double.valueOf(heightText).doubleValue() : 0.0;
                String sizeText = firstDot.getSize();
                double dotSize = !TextUtils.isEmpty(sizeText) ? Double.valueOf(sizeText).doubleValue() : 0.0;
                if (sizeX != 0 && sizeY != 0) {
                    left = ivaLayout.mRenderViewWidth;
                    top = ivaLayout.mRenderViewHigth;
                } else if (dotSize != 0) {
                    left = ivaLayout.mRenderViewWidth;
                } else {
                    DensityHelper.dpToPx(ivaLayout.mContext, 50.0f);
                }
                // Shows the view first; movement is set up only when there are two or more dots.
                ivaLayout.mShowTagLayout.showTag(tagView);
                if (dots != null && dots.size() > 1) {
                    List<BaseAnimator> animators = new ArrayList<>();
                    AnimatorGroup set = new AnimatorGroup();
                    int dotCount = dots.size();
                    // Each pass reads dot i as the segment start and, after the increment, dot i+1
                    // as its end; on the last dot, the continue ends the loop. Dots at times 0,
                    // 500 and 1200 give two segments of 500 ms and 700 ms.
                    for (int i = 0; i < dotCount; ) {
                        startX = Double.valueOf(dots.get(i).getX());
                        startY = Double.valueOf(dots.get(i).getY());
                        int fromX = (int) (ivaLayout.mRenderViewWidth * startX);
                        int fromY = (int) (ivaLayout.mRenderViewHigth * startY);
                        double startTime = Double.valueOf(dots.get(i).getTime());

                        if (++i == dotCount) {
                            continue;// Last point: no more animation
                        }
                        double endX = Double.valueOf(dots.get(i).getX());
                        double endY = Double.valueOf(dots.get(i).getY());
                        int toX = (int) (ivaLayout.mRenderViewWidth * endX);
                        int toY = (int) (ivaLayout.mRenderViewHigth * endY);
                        double endTime = Double.valueOf(dots.get(i).getTime());
                        // Duration is the time difference between the two dots
                        long duration = Math.round(Math.abs(endTime - startTime));

                        // Translations are absolute pixel offsets derived from ratios: x going
                        // from 0.1 to 0.5 on a 1000 px view animates translationX from 100 to 500.
                        BaseAnimator xAnimator = PropertyAnimator.ofFloat(tagView, "translationX", new float[]{fromX, toX}).setDuration(duration);
                        BaseAnimator yAnimator = PropertyAnimator.ofFloat(tagView, "translationY", new float[]{fromY, toY}).setDuration(duration);
                        // Both axes of a segment play together.
                        AnimatorGroup segment = new AnimatorGroup();
                        segment.play(xAnimator).with(yAnimator);
                        animators.add(segment);
                    }
                    // Segments play one after another in dot order.
                    set.playSequentially(animators);
                    set.start();
                }
            }
            break;
            case 10009: {
                // msg.obj may be any View here, not only an IvaTagView.
                View owner = (View) msg.obj;
                ivaLayout.mShowTagLayout.hideTag(owner);
            }
            break;
            case 10010: {
                // Show a live tag view and schedule its hiding
                TagData tagData = (TagData) msg.obj;
                IvaTagView ivaView = new IvaTagView(ivaLayout.mContext, tagData.getTagInfo(),
                        ivaLayout, ivaLayout.mRenderViewWidth, ivaLayout.mRenderViewHigth);
                String tagId = tagData.getId();
                // The new view is stored in mLiveTagViews under the tag id.
                ivaLayout.mLiveTagViews.put(tagId, ivaView);
                // showMode must parse as an integer. A nonzero value means popup placement, unless
                // the display type overrides it below.
                int flag = Integer.valueOf(tagData.getShowMode());
                double xRatio = Double.valueOf(tagData.getDot().getX());
                double yRatio = Double.valueOf(tagData.getDot().getY());
                int posX = (int) (ivaLayout.mRenderViewWidth * xRatio);
                int posY = (int) (ivaLayout.mRenderViewHigth * yRatio);
                int type = ivaView.getDisplayType();
                // Display types 1 and 2 are bubble views that lay themselves out from the pixel
                // position and start their own animation. They count as plain tags, so flag is
                // forced to 0 for the later hide.
                if (type == 1 || type == 2) {
                    if (type == 1) {
                        TipBubbleView outTextView = (TipBubbleView) ivaView.getTipView();
                        outTextView.updateLayout(posX, posY, ivaLayout.mScreenWidth, ivaLayout.mScreenHeight,
                                ivaLayout.mRenderViewWidth, ivaLayout.mRenderViewHigth);
                        outTextView.startAnimation();
                    } else {
                        PulseBubbleView outTextView = (PulseBubbleView) ivaView.getTipView();
                        outTextView.updateLayout(posX, posY, ivaLayout.mScreenWidth, ivaLayout.mScreenHeight,
                                ivaLayout.mRenderViewWidth, ivaLayout.mRenderViewHigth);
                        outTextView.scheduleAnimations();
                    }
                    ivaLayout.mShowTagLayout.showTag(ivaView);
                    flag = 0;
                } else {
                    // Other display types are placed by updateTagLocation, using the tag info type
                    // and the flag.
                    ivaLayout.updateTagLocation(ivaView, tagData.getTagInfo().getType(), flag, posX, posY);
                    if (flag != 0) {
                        ivaLayout.mShowTagLayout.showPopTag(ivaView);
                    } else {
                        ivaLayout.mShowTagLayout.showTag(ivaView);
                    }
                }
                String durationText = tagData.getDot().getDuration();
                // The dot's duration is rounded to whole milliseconds for the delay: "1500.4"
                // gives 1500.
                long duration = Math.round(Double.valueOf(durationText));
                // The posted task sends 10011 with this flag as arg1, so the hide call mirrors the
                // show call above.
                ivaLayout.mHander.postDelayed(new TagResendRunnable(this, ivaView, flag, ivaLayout), duration);
            }
            break;
            case 10011: {
                // Stop the live tag view's animation and hide it
                int popFlag = msg.arg1;
                IvaTagView ivaView = (IvaTagView) msg.obj;
                // Any exception while stopping the bubble animation is ignored, so the hide below
                // still runs.
                try {
                    int type = ivaView.getDisplayType();
                    if (type == 1) {
                        TipBubbleView outTextView = (TipBubbleView) ivaView.getTipView();
                        outTextView.stopAnimation();
                    } else if (type == 2) {
                        PulseBubbleView outTextView = (PulseBubbleView) ivaView.getTipView();
                        outTextView.cancelAnimations();
                    }
                } catch (Exception e) {

                }
                if (null != ivaView) {
                    if (popFlag == 0) {
                        ivaLayout.mShowTagLayout.hideTag(ivaView);
                    } else {
                        ivaLayout.mShowTagLayout.hidePopTag(ivaView);
                    }
                }
            }
            break;
            case 10012: {
                // Update love view position and show
                IvaTagView ivaView = (IvaTagView) msg.obj;
                Bundle bundle = msg.getData();
                double xRatio = bundle.getDouble("x");
                double yRatio = bundle.getDouble("y");
                int posX = (int) (ivaLayout.mRenderViewWidth * xRatio);
                int posY = (int) (ivaLayout.mRenderViewHigth * yRatio);
                // Only display types 1 and 2 are laid out again and animated; other types are
                // shown as they are.
                int displayType = ivaView.getDisplayType();
                if (displayType == 1) {
                    TipBubbleView outTextView = (TipBubbleView) ivaView.getTipView();
                    outTextView.updateLayout(posX, posY, ivaLayout.mScreenWidth, ivaLayout.mScreenHeight,
                            ivaLayout.mRenderViewWidth, ivaLayout.mRenderViewHigth);
                    outTextView.startAnimation();
                } else if (displayType == 2) {
                    PulseBubbleView outTextView = (PulseBubbleView) ivaView.getTipView();
                    outTextView.updateLayout(posX, posY, ivaLayout.mScreenWidth, ivaLayout.mScreenHeight,
                            ivaLayout.mRenderViewWidth, ivaLayout.mRenderViewHigth);
                    outTextView.scheduleAnimations();
                }
                ivaLayout.mShowTagLayout.showTag(ivaView);
            }
            break;
            case 10013: {
                // Stop animation and hide the love view
                IvaTagView ivaView = (IvaTagView) msg.obj;
                // Stops the same animation kind that 10012 started for this display type before
                // hiding.
                int type = ivaView.getDisplayType();
                if (type == 1) {
                    TipBubbleView outTextView = (TipBubbleView) ivaView.getTipView();
                    outTextView.stopAnimation();
                } else if (type == 2) {
                    PulseBubbleView outTextView = (PulseBubbleView) ivaView.getTipView();
                    outTextView.cancelAnimations();
                }
                ivaLayout.mShowTagLayout.hideTag(ivaView);
            }
            break;
            case 30001: {
                // Subscribe to the MQTT topics of the video
                try {
                    // Subscribes to two topics: the video's broadcast topic and a per-client p2p
                    // topic. Both are built from mVideoId, and the second also includes mClientId.
                    String broadcast = "videojj/" + ivaLayout.mVideoId;
                    String personal = "videojj/p2p/" + ivaLayout.mClientId + "/" + ivaLayout.mVideoId;
                    String topics[] = new String[]{broadcast, personal};
                    ivaLayout.mClient.subscribe(topics);
                    // Tells the server about the client only when mMqttHttp is false.
                    if (!ivaLayout.mMqttHttp) {
                        ivaLayout.onTellServeMqttClient();
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 30000: {
                // msg.obj must be the raw message JSON string.
                String messageJson = (String) msg.obj;
                ivaLayout.handleLiveMessage(messageJson);
            }
            break;
        }

    }

}
