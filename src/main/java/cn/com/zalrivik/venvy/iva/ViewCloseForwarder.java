/*
 * Forwards a dialog dismissal to owner.onCloseListener and does nothing when no listener is set.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.dialog.DismissCallback;

final class ViewCloseForwarder implements DismissCallback {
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
