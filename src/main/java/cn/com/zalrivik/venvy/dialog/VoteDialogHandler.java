/*
 * Drives the vote-result animation as a self-posting message loop with what == 1. Each message
 * widens the owner's current bar by widthStep, up to maxWidth. When a bar reaches its target, the
 * handler moves to the next option, works out that option's target, slides its radio button left
 * by 30dp, and waits 300 ms. The loop stops when the options run out or currentView or its layout
 * params are null, because no new message is then sent.
 */
package cn.com.zalrivik.venvy.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalrivik.venvy.anim.view.PropertyAnimatorHelper;
import cn.com.zalrivik.venvy.util.DensityHelper;

final class VoteDialogHandler extends Handler {

    final VoteDialog owner;

    VoteDialogHandler(VoteDialog voteDialog) {
        owner = voteDialog;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            // Grows the current result bar step by step, then moves on to the next option
            if (owner.currentView != null) {
                ViewGroup.LayoutParams layoutParams = owner.currentView.getLayoutParams();
                if (layoutParams != null) {
                    int width = layoutParams.width + VoteDialog.widthStep;
                    if (width > owner.maxWidth) {
                        width = owner.maxWidth;
                    }
                    layoutParams.width = width;
                    owner.currentView.setLayoutParams(layoutParams);
                    if (width >= owner.maxWidth) {
                        owner.currentView = null;
                        owner.currentIndex = owner.currentIndex + 1;
                        int size = owner.optionViews.size();
                        if (size > 0 && owner.currentIndex < size) {
                            // maxWidth was overwritten with the last option's target, so the 30%
                            // base is restored before it is scaled.
                            owner.maxWidth = (int) (owner.mScreenWidth * 0.3F);
                            owner.currentView = owner.optionViews.get(owner.currentIndex);
                            int value = Integer.valueOf((String) ((TextView) owner.currentView).getText()).intValue();
                            // A zero count still gets a 20dp stub. Otherwise the width is count /
                            // totalVotes × base; for example, 25 of 100 votes with a 300 px base
                            // gives 75 px.
                            owner.maxWidth = value == 0 ? DensityHelper.dip2px(owner.mContext, 20f) : (int) (((float) value / (float) owner.totalVotes) * owner.maxWidth);
                            PropertyAnimatorHelper.animate(owner.radioButtons.get(owner.currentIndex)).translate(-DensityHelper.dip2px(owner.mContext, 30f)).start();
                            owner.mHandler.sendEmptyMessageDelayed(1, 300);
                            return;
                        }
                    }
                    // Posts the next step at once, so growth runs one step per pass of the message
                    // queue. After the last option this posts one more message, which finds
                    // currentView null and ends the loop.
                    owner.mHandler.sendEmptyMessageDelayed(1, 0);
                }
            }
        }
    }
}
