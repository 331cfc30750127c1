package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.tag.TagInfo;
import cn.com.zalrivik.venvy.util.AnimationFactory;

/**
 * Reports a tap on a tag widget (tip, gif, avatar, collect card, red packet) to the IvaCallback,
 * like Type1SoundIconHandler does for the sound and wave tips; the card type comes from the owner.
 */
final class Type1TipClickHandler implements View.OnClickListener {
    final IvaTagView owner;
    private final CardData ivaData;
    private final IvaCallback clickListener;
    private final TagInfo tagInfo;
    /**
     * The icon URL of a tip, null for the other widgets.
     */
    private final String source;
    /**
     * The picked item of a collect card, -1 for the other widgets.
     */
    private final int index;

    Type1TipClickHandler(IvaTagView tip, CardData data, IvaCallback clickListener, TagInfo tagInfo, String source) {
        this(tip, clickListener, data, tagInfo, source, -1);
    }

    Type1TipClickHandler(IvaTagView tip, IvaCallback clickListener, CardData data, TagInfo tagInfo, String source) {
        this(tip, clickListener, data, tagInfo, source, -1);
    }

    Type1TipClickHandler(IvaTagView tip, CardData data, IvaCallback clickListener, TagInfo tagInfo) {
        this(tip, clickListener, data, tagInfo, null, -1);
    }

    Type1TipClickHandler(IvaTagView tip, IvaCallback clickListener, CardData data, TagInfo tagInfo) {
        this(tip, clickListener, data, tagInfo, null, -1);
    }

    Type1TipClickHandler(IvaTagView tip, IvaCallback clickListener, CardData data, TagInfo tagInfo, int index) {
        this(tip, clickListener, data, tagInfo, null, index);
    }

    private Type1TipClickHandler(IvaTagView tip, IvaCallback clickListener, CardData data, TagInfo tagInfo, String source, int index) {
        this.owner = tip;
        this.ivaData = data;
        this.clickListener = clickListener;
        this.tagInfo = tagInfo;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // As in Type1SoundIconHandler: fast repeated taps and tags without card data report
        // nothing.
        if (AnimationFactory.isFastClick()) {
            return;
        }
        if (ivaData != null) {
            clickListener.onTagClick(owner, ivaData, ivaData.getId(), tagInfo.getId(), null, source, owner.mIvaType, index);
        }
    }
}
