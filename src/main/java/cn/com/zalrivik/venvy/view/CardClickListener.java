/*
 * Handles taps on a TaskCardView action button. Only when the card has a link listener and a
 * non-empty link, it stores the current time under the card's storageKey (which bindData later
 * reads) and then hands the link to the listener.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.util.PreferenceStore;

final class CardClickListener implements View.OnClickListener {
    private final String linkUrl;
    final TaskCardView owner;

    CardClickListener(TaskCardView owner, String linkUrl) {
        this.owner = owner;
        this.linkUrl = linkUrl;
    }

    @Override
    public final void onClick(View v) {
        if (owner.linkListener != null && !TextUtils.isEmpty(linkUrl)) {
            PreferenceStore.putLong(owner.mContext, owner.storageKey, owner.storageKey, System.currentTimeMillis());
            owner.linkListener.onLinkClick(linkUrl);
        }
    }
}
