/*
 * Polls the player position every 20 ms until owner.mExit is set. For each chat bubble view it
 * decides whether the position lies in that bubble's display window. It posts a show message
 * (10006) or a hide message (10005) to owner.mHander only when the bubble's showing flag changes,
 * so each transition is sent once. Nothing runs when owner.mCurrentListener is null at start.
 */
package cn.com.zalrivik.venvy.iva;

import android.os.Message;

import cn.com.zalrivik.venvy.model.chat.BubbleData;
import cn.com.zalrivik.venvy.view.TitleBubbleView;

final class ChatVisibilityTask implements Runnable {
    final IvaLayout owner;

    ChatVisibilityTask(IvaLayout layout) {
        this.owner = layout;
    }

    @Override
    public final void run() {
        if(this.owner.mCurrentListener != null) {
            while(!this.owner.mExit) {
                try {
                    long position = this.owner.mCurrentListener.getCurrentPosition();
                    // The list size is read once per pass; bubbles added during the pass are
                    // handled on the next one.
                    int size = this.owner.mChatItemLayouts.size();

                    for(int i = 0; i < size; ++i) {
                        TitleBubbleView titleBubbleView = this.owner.mChatItemLayouts.get(i);
                        BubbleData bubbleData = titleBubbleView.getBubbleData();
                        BubbleData nextBubble = null;
                        double nextTime = 0.0D;
                        // The last bubble has no successor, so nextTime stays 0 and it is never
                        // shifted earlier.
                        if(i + 1 != size) {
                            nextBubble = this.owner.mChatItemLayouts.get(i + 1).getBubbleData();
                            nextTime = Double.valueOf(nextBubble.getTime()).doubleValue();
                        }

                        double showTime = Double.valueOf(bubbleData.getTime()).doubleValue();
                        // show a bubble early when the next one follows closely
                        if(nextTime != 0.0D && Math.abs(nextTime - showTime) <= 300.0D) {
                            // Bubble at 5000 with the next at 5200: showTime becomes 4800, so the
                            // window is 4800..8800.
                            showTime -= 300.0D;
                        }

                        // The window is [showTime, showTime + 4000], both ends inclusive.
                        if(showTime > position || showTime + 4000.0D < position) {
                            // The showing flag ensures a hide message is sent only once per
                            // transition.
                            if(bubbleData.isShowing()) {
                                bubbleData.setShowing(false);
                                Message hideMessage = new Message();
                                hideMessage.obj = titleBubbleView;
                                hideMessage.what = 10005;
                                this.owner.mHander.sendMessage(hideMessage);
                            }
                        } else if(!bubbleData.isShowing()) {
                            bubbleData.setShowing(true);
                            Message showMessage = new Message();
                            showMessage.obj = titleBubbleView;
                            showMessage.what = 10006;
                            this.owner.mHander.sendMessage(showMessage);
                        }
                    }
                } catch (Exception ex) {
                    // A failure is logged and the loop goes on to the next pass.
                    ex.printStackTrace();
                }
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException ex) {
                    // An interrupt restores the flag and ends the thread.
                    Thread.currentThread().interrupt();
                    return;
                }
            }

        }
    }
}
