package cn.com.zalrivik.venvy.callback;

import android.view.View;

import cn.com.zalrivik.venvy.model.card.CardData;

/**
 * A tap on a tag: the tag view, its card, the card and tag ids, a detail (may be null), the
 * tapped title or icon, the card type and the picked index.
 */
public interface IvaCallback {
    void onTagClick(View tagView, CardData card, String cardId, String tagId, String detail,
                    String source, int type, int index);
}
