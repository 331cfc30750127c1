/*
 * Runs one second after a VoteClickListener tap. It clears the owner's card content and rebuilds
 * it through showVotes with the voted card and true.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.model.card.CardData;

final class VoteDismissRunnable implements Runnable {
    final VoteClickListener clickListener;
    private final CardData detail;

    VoteDismissRunnable(VoteClickListener voteClickListener, CardData cardData) {
        this.clickListener = voteClickListener;
        this.detail = cardData;
    }

    @Override
    public final void run() {
        clickListener.owner.cardContentLayout.removeAllViews();
        clickListener.owner.showVotes(detail, true);
    }
}
