package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.view.ShowListener;

/**
 * Forwards show callback to the TagLayout's configured showListener.
 */
final class ViewCallbackListenerA implements ShowListener {

	final TagLayout host;

	ViewCallbackListenerA(TagLayout host) {
		this.host = host;
	}

	@Override
	public final void onShow() {
		// The show event is dropped while showListener is null. The field is read on each call.
		if (host.showListener != null) {
			host.showListener.onShow();
		}
	}
}
