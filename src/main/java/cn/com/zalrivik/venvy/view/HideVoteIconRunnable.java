/*
 * Hides the owner's goContainer and resets gifImage's background to the vote-ad drawable, which
 * ResourceUtils looks up by name.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.util.ResourceUtils;

final class HideVoteIconRunnable implements Runnable {
    final VoteView owner;

    HideVoteIconRunnable(VoteView voteView) {
        this.owner = voteView;
    }

    @Override
    public final void run() {
        owner.goContainer.setVisibility(View.INVISIBLE);
        owner.gifImage.setBackgroundResource(ResourceUtils.getDrawableId(owner.context, "venvy_iva_sdk_icon_vote_ad"));
    }
}
