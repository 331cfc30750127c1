package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.view.LinkClickListener;

/**
 * Forwards link click events to the TagLayout's configured linkClickListener.
 */
final class LinkClickListenerA implements LinkClickListener {

	final TagLayout host;

	LinkClickListenerA(TagLayout host) {
		this.host = host;
	}

	@Override
	public final void onLinkClick(String url) {
		// Clicks are dropped while no linkClickListener is set. The field is read on each click,
		// so later assignments take effect.
		if (host.linkClickListener != null) {
			host.linkClickListener.onLinkClick(url);
		}
	}
}
