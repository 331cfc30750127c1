/*
 * Relays a link click to the host TagLayout's linkClickListener. The field is read at click time,
 * so a listener set later is used; with none set, the click is dropped.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.view.LinkClickListener;

/**
 * Forwards link click events to the TagLayout's configured linkClickListener.
 */
final class LinkClickListenerB implements LinkClickListener {

    final TagLayout host;

    LinkClickListenerB(TagLayout host) {
        this.host = host;
    }

    @Override
    public final void onLinkClick(String url) {
        if (host.linkClickListener != null) {
            host.linkClickListener.onLinkClick(url);
        }
    }
}
