package cn.com.zalrivik.venvy.iva;

/**
 * Delayed task run after a title bubble is shown.
 */
final class TagLayoutRunnable implements Runnable {

	private final IvaLayout host;
	final TagMessageHandler handler;

	TagLayoutRunnable(TagMessageHandler handler, IvaLayout host) {
		this.handler = handler;
		this.host = host;
	}

	@Override
	public final void run() {
		// Closes the current bubble when the delay set by message 10007 runs out.
		host.mShowTagLayout.dismissBubble();
	}
}
