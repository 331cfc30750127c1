/*
 * Relays an onHide callback to the host TagLayout's hideListener, read at call time; if none is
 * set, the callback is dropped.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.view.HideListener;

/**
 * Forwards hide callback to the TagLayout's configured hideListener.
 */
final class ViewCallbackListenerD implements HideListener {

    final TagLayout host;

    ViewCallbackListenerD(TagLayout host) {
        this.host = host;
    }

    @Override
    public final void onHide() {
        if (host.hideListener != null) {
            host.hideListener.onHide();
        }
    }
}
