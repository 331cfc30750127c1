/*
 * Scheduled by VoteOptionClickListener one second after a vote. It empties the owner's card
 * content and calls showVotes with the stored card and true, reaching the view through the
 * listener's owner.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.model.card.CardData;

final class VoteOptionDismissRunnable implements Runnable {
    final VoteOptionClickListener clickListener;
    private final CardData detail;

    VoteOptionDismissRunnable(VoteOptionClickListener voteOptionClickListener, CardData cardData) {
        this.clickListener = voteOptionClickListener;
        this.detail = cardData;
    }

    @Override
    public final void run() {
        clickListener.owner.cardContentLayout.removeAllViews();
        clickListener.owner.showVotes(detail, true);
    }
}
