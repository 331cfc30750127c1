/*
 * Holds the card, tag, listener and icon URL captured when IvaTagView builds a sound or wave tip,
 * and forwards them on each accepted tap.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.callback.ActionCallback;
import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.tag.TagInfo;
import cn.com.zalrivik.venvy.util.AnimationFactory;

/**
 * Reports a tap on the icon or title of a sound or wave tip to the IvaCallback.
 */
final class Type1SoundIconHandler implements ActionCallback {
    final IvaTagView owner;
    private final CardData ivaData;
    private final IvaCallback clickListener;
    private final TagInfo tagInfo;
    private final String iconUrl;

    Type1SoundIconHandler(IvaTagView tip, CardData data, IvaCallback clickListener, TagInfo tagInfo, String iconUrl) {
        this.owner = tip;
        this.ivaData = data;
        this.clickListener = clickListener;
        this.tagInfo = tagInfo;
        this.iconUrl = iconUrl;
    }

    @Override
    public final void onAction() {
        if (AnimationFactory.isFastClick()) {
            return;
        }
        if (ivaData != null) {
            // Reads owner.mIvaType at tap time and passes null and -1 as fixed values. Fast clicks
            // and taps on a tip with no card data report nothing.
            this.clickListener.onTagClick(this.owner, this.ivaData, this.ivaData.getId(), this.tagInfo.getId(), null, this.iconUrl, owner.mIvaType, -1);
        }
    }
}
