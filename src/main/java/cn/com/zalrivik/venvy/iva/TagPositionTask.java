/*
 * Polls the player position every 5 ms until owner.mExit is set, and holds back sudden jumps until
 * they persist. For each IvaTagView it computes an active time window: from its dot's time plus
 * duration, or else from the first to the last entry of its dots list. On entering the window, the
 * tag becomes visible and a show message carries tag id, coordinates, type and dots to
 * owner.mHander; the icon and dot images are also requested. On leaving, a matching hide message
 * is sent. The message codes depend on the view's display type and the tag's showType, and the
 * tag's showing flag limits sends to one per transition.
 */
package cn.com.zalrivik.venvy.iva;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.model.tag.DotData;
import cn.com.zalrivik.venvy.model.tag.TagInfo;
import cn.com.zalrivik.venvy.model.tag.TagMedia;
import cn.com.zalrivik.venvy.net.HttpRequest;
import cn.com.zalrivik.venvy.widget.IvaTagView;

import java.io.Serializable;
import java.util.List;

final class TagPositionTask implements Runnable {
    /**
     * Each element is cast to IvaTagView below.
     */
    private final List tags;
    final IvaLayout owner;

    TagPositionTask(IvaLayout layout, List tags) {
        this.owner = layout;
        this.tags = tags;
    }

    @Override
    public final void run() {
        if(this.owner.mCurrentListener != null) {
            while(!this.owner.mExit) {
                try {
                    long position = this.owner.mCurrentListener.getCurrentPosition();
                    int size = this.tags != null?this.tags.size():0;
                    if(position < 0L) {
                        // continue jumps straight back to the loop test, so the sleep at the end
                        // is skipped too.
                        continue;
                    }

                    // a jump of 1.5s or more is only accepted once it persists for more than three polls
                    if(Math.abs(this.owner.mLastPosition - position) >= 1500L) {
                        // Trace with last 10000 and a new 20000: polls 1 to 3 raise the count and
                        // keep 10000; on poll 4 the count exceeds 3, so 20000 is accepted and the
                        // count reset.
                        ++this.owner.mSeekToCount;
                        if(this.owner.mSeekToCount > 3) {
                            this.owner.mLastPosition = position;
                            this.owner.mSeekToCount = 0;
                        }

                        position = this.owner.mLastPosition;
                    } else {
                        // Any small move resets the count, so the jump must be seen on consecutive
                        // polls.
                        this.owner.mSeekToCount = 0;
                    }

                    this.owner.mLastPosition = position;

                    for(int i = 0; i < size; ++i) {
                        TagInfo tagInfo = ((IvaTagView)this.tags.get(i)).getIvaInfo();
                        DotData dot = tagInfo.getDot();
                        List dots = tagInfo.getDots();
                        int dotCount = dots != null ? dots.size() : 0;
                        double startTime = 0.0D;
                        double endTime = 0.0D;
                        int showType;
                        // A dot with a duration takes priority: time 2000 and duration 3000 give
                        // 2000..5000.
                        if(dot != null && !TextUtils.isEmpty(dot.getDuration())) {
                            startTime = Double.valueOf(dot.getTime()).doubleValue();
                            endTime = Double.valueOf(dot.getDuration()).doubleValue() + startTime;
                        } else if(dots != null && dotCount > 0) {
                            startTime = Double.valueOf(((DotData)dots.get(0)).getTime()).doubleValue();
                            endTime = Double.valueOf(((DotData)dots.get(dotCount - 1)).getTime()).doubleValue();
                        }

                        showType = tagInfo.getShowType();
                        final IvaTagView tagView = (IvaTagView)this.tags.get(i);
                        int type = tagView.getIvaType();
                        int display = tagView.getDisplayType();
                        // The window is inclusive at both ends.
                        if(!(startTime > position || endTime < position)) {
                            if(tagInfo.isShowing()) {
                                // Tags already showing skip all further work for this poll.
                                continue;
                            }

                            tagInfo.setShowing(true);
                            // The visibility change is posted to the view's own thread rather than
                            // made here.
                            tagView.post(new Runnable() {
                                @Override
                                public void run() {
                                    tagView.setVisibility(View.VISIBLE);
                                }
                            });
                            Message showMsg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("tagId", tagInfo.getTagId());
                            // Coordinates are sent only when a single dot exists.
                            if(dot != null) {
                                bundle.putDouble("x", Double.valueOf(dot.getX()).doubleValue());
                                bundle.putDouble("y", Double.valueOf(dot.getY()).doubleValue());
                            }
                            bundle.putInt("type", type);
                            // The dots list is attached only for types 3, 4 and 5 and only when it
                            // is non-empty.
                            if(dotCount > 0 && (type == 3 || type == 4 || type == 5)) {
                                bundle.putSerializable("dots", (Serializable)dots);
                            }

                            showMsg.setData(bundle);
                            // Display types 1 and 2 use 10012; otherwise showType 0 uses 10003 and
                            // any other value uses 10004.
                            if(display == 1 || display == 2) {
                                showMsg.obj = tagView;
                                showMsg.what = 10012;
                                this.owner.mHander.sendMessage(showMsg);
                            } else if(showType == 0) {
                                showMsg.obj = tagView;
                                showMsg.what = 10003;
                                this.owner.mHander.sendMessage(showMsg);
                            } else {
                                showMsg.obj = tagView;
                                // The title is added after setData, but the same Bundle object is
                                // held by the message, so the handler still sees it.
                                bundle.putString("title", tagInfo.getTitle());
                                showMsg.what = 10004;
                                this.owner.mHander.sendMessage(showMsg);
                            }

                            TagMedia media = tagInfo.getMedia();
                            if(media != null && media.getIconImage() != null) {
                                // Both image requests are issued on every show transition; their
                                // callbacks ignore the responses.
                                HttpRequest.create(media.getIconImage().getUrl(), null).enqueue(new TagIconCallback(this));
                            }

                            if(media != null && media.getDotImage() != null) {
                                HttpRequest.create(media.getDotImage().getUrl(), null).enqueue(new TagDotCallback(this));
                            }
                        } else if(tagInfo.isShowing()) {
                            // Hide codes mirror the show codes: 10013 for display types 1 and 2,
                            // otherwise 10001 or 10002 by showType. Visibility is not changed
                            // here.
                            tagInfo.setShowing(false);
                            Message msg = new Message();
                            msg.obj = tagView;
                            if(display != 1 && display != 2) {
                                if(showType == 0) {
                                    msg.what = 10001;
                                    this.owner.mHander.sendMessage(msg);
                                } else {
                                    msg.what = 10002;
                                    this.owner.mHander.sendMessage(msg);
                                }
                            } else {
                                msg.what = 10013;
                                this.owner.mHander.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A failure on one pass is logged and polling continues.
                    ex.printStackTrace();
                }
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException ex) {
                    // An interrupt restores the flag and ends the thread.
                    Thread.currentThread().interrupt();
                    return;
                }
            }

        }
    }
}
