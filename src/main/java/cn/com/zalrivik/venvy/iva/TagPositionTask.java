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

/**
 * Background polling loop that shows or hides tag views as the playback position enters or leaves
 * each tag's time window, posting the changes to the handler.
 */
final class TagPositionTask implements Runnable {
    private final List tags;
    final IvaLayout owner;

    TagPositionTask(IvaLayout layout, List tags) {
        this.owner = layout;
        this.tags = tags;
    }

    @Override
    public final void run() {
        // Without a position listener the task returns at once.
        if(this.owner.mCurrentListener != null) {
            while(!this.owner.mExit) {
                try {
                    long e = this.owner.mCurrentListener.getCurrentPosition();
                    int size = this.tags != null?this.tags.size():0;
                    if(e < 0L) {
                        continue;
                    }

                    // a jump of 1.5s or more is only accepted once it persists for more than three polls
                    if(Math.abs(this.owner.CURPOSTION_LAST_TIME - e) >= 1500L) {
                        ++this.owner.mSeekToCount;
                        if(this.owner.mSeekToCount > 3) {
                            this.owner.CURPOSTION_LAST_TIME = e;
                            this.owner.mSeekToCount = 0;
                        }

                        // An unconfirmed jump reuses the last accepted position: last 10000 and
                        // reads of 20000 keep 10000 for three polls; the fourth accepts 20000.
                        e = this.owner.CURPOSTION_LAST_TIME;
                    } else {
                        // Any small step resets the count, so only consecutive jumps are accepted.
                        this.owner.mSeekToCount = 0;
                    }

                    this.owner.CURPOSTION_LAST_TIME = e;

                    for(int message = 0; message < size; ++message) {
                        TagInfo data = ((IvaTagView)this.tags.get(message)).getIvaInfo();
                        DotData info = data.getDot();
                        List ts = data.getDots();
                        int size1 = ts != null ? ts.size() : 0;
                        double mode = 0.0D;
                        double text = 0.0D;
                        int w;
                        // The window runs from time to time + duration when a duration is present,
                        // e.g. 5000 and 3000 give 5000 to 8000; otherwise from the first to the
                        // last dot time; with neither it is 0 to 0.
                        if(info != null && !TextUtils.isEmpty(info.getDuration())) {
                            mode = Double.valueOf(info.getTime()).doubleValue();
                            text = Double.valueOf(info.getDuration()).doubleValue() + mode;
                        } else if(ts != null && size1 > 0) {
                            mode = Double.valueOf(((DotData)ts.get(0)).getTime()).doubleValue();
                            text = Double.valueOf(((DotData)ts.get(size1 - 1)).getTime()).doubleValue();
                        }

                        w = data.getShowType();
                        final IvaTagView imageLinkView = (IvaTagView)this.tags.get(message);
                        int type = imageLinkView.getIvaType();
                        int display = imageLinkView.getDisplayType();
                        // Inside the window, both ends inclusive.
                        if(!(mode > (double)e || text < (double)e)) {
                            // The showing flag makes each entry into the window send one show
                            // message.
                            if(data.isShowing()) {
                                continue;
                            }

                            data.setShowing(true);
                            imageLinkView.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageLinkView.setVisibility(View.VISIBLE);
                                }
                            });
                            Message message1 = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("tagId", data.getTagId());
                            if(info != null) {
                                bundle.putDouble("x", Double.valueOf(info.getX()).doubleValue());
                                bundle.putDouble("y", Double.valueOf(info.getY()).doubleValue());
                            }
                            bundle.putInt("type", type);
                            // The dots list is attached only for types 3, 4 and 5.
                            if(size1 > 0 && (type == 3 || type == 4 || type == 5)) {
                                bundle.putSerializable("dots", (Serializable)ts);
                            }

                            message1.setData(bundle);
                            // Display types 1 and 2 use their own codes (10012 show, 10013 hide)
                            // whatever the show type; otherwise show type 0 uses 10003/10001 and
                            // any other uses 10004/10002 with the title.
                            if(display == 1 || display == 2) {
                                message1.obj = imageLinkView;
                                message1.what = 10012;
                                this.owner.mHander.sendMessage(message1);
                            } else if(w == 0) {
                                message1.obj = imageLinkView;
                                message1.what = 10003;
                                this.owner.mHander.sendMessage(message1);
                            } else {
                                message1.obj = imageLinkView;
                                bundle.putString("title", data.getTitle());
                                message1.what = 10004;
                                this.owner.mHander.sendMessage(message1);
                            }

                            TagMedia media = data.getMedia();
                            if(media != null && media.getIconImage() != null) {
                                // Both callbacks ignore the response.
                                HttpRequest.create(media.getIconImage().getUrl(), null).enqueue(new TagIconCallback(this));
                            }

                            if(media != null && media.getDotImage() != null) {
                                HttpRequest.create(media.getDotImage().getUrl(), null).enqueue(new TagDotCallback(this));
                            }
                        } else if(data.isShowing()) {
                            data.setShowing(false);
                            Message msg = new Message();
                            msg.obj = imageLinkView;
                            if(display != 1 && display != 2) {
                                if(w == 0) {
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

                    // About 5 ms between polls.
                    Thread.sleep(5L);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }

        }
    }
}
