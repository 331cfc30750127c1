/*
 * Marks the vote view's result-bar animation as finished when it runs.
 */
package cn.com.zalrivik.venvy.view;

final class AnimEndRunnable implements Runnable {
	final VoteView view;

	AnimEndRunnable(VoteView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.animDone = true;
	}
}
