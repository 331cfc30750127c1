/*
 * Relays an onShow callback to the host TagLayout's showListener, read at call time; if none is
 * set, the callback is dropped.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.view.ShowListener;

/**
 * Forwards show callback to the TagLayout's configured showListener.
 */
final class ViewCallbackListenerC implements ShowListener {

    final TagLayout host;

    ViewCallbackListenerC(TagLayout host) {
        this.host = host;
    }

    @Override
    public final void onShow() {
        if (host.showListener != null) {
            host.showListener.onShow();
        }
    }
}
