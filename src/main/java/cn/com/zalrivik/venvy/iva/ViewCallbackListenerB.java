package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.view.HideListener;

/**
 * Forwards hide callback to the TagLayout's configured hideListener.
 */
final class ViewCallbackListenerB implements HideListener {

	final TagLayout host;

	ViewCallbackListenerB(TagLayout host) {
		this.host = host;
	}

	@Override
	public final void onHide() {
		// The hide event is dropped while hideListener is null. The field is read on each call.
		if (host.hideListener != null) {
			host.hideListener.onHide();
		}
	}
}
