package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.view.HideListener;

/**
 * Turns a dismiss into the layout's close callback; does nothing if none is set.
 */
final class ViewCloseForwarder implements HideListener {
    final TagLayout owner;

    ViewCloseForwarder(TagLayout layout) {
        this.owner = layout;
    }

    @Override
    public final void onDismiss() {
        if(this.owner.onCloseListener != null) {
            this.owner.onCloseListener.onClose();
        }

    }
}
