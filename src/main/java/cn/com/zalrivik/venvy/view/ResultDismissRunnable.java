/*
 * Clears the owner's card content, then rebuilds it through showVotes with false, using
 * currentItem as it stands when the runnable runs.
 */
package cn.com.zalrivik.venvy.view;

final class ResultDismissRunnable implements Runnable {
    final VoteView owner;

    ResultDismissRunnable(VoteView voteView) {
        this.owner = voteView;
    }

    @Override
    public final void run() {
        owner.cardContentLayout.removeAllViews();
        owner.showVotes(owner.currentItem, false);
    }
}
