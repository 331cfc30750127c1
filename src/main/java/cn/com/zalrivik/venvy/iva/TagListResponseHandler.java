/*
 * Parses the response into extras and stores them as the items of the CardData given at
 * construction. It then shows that card in owner.mShowTagLayout with the owner's current type and
 * card index. Unlike the detail handler, it checks no status.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.extra.ExtraData;
import cn.com.zalrivik.venvy.net.ResponseCallback;
import cn.com.zalrivik.venvy.util.JsonParser;

import java.util.List;

final class TagListResponseHandler extends ResponseCallback {
    final IvaLayout owner;
    private final CardData tagList;

    TagListResponseHandler(IvaLayout layout, CardData cardData) {
        this.owner = layout;
        this.tagList = cardData;
    }

    @Override
    public final void onResponse(String response) {
        List<ExtraData> list = JsonParser.parseExtras(response);
        this.tagList.setItems(list);
        this.owner.mShowTagLayout.showCard(this.tagList, this.owner.mIvaType, this.owner.mCardIndex);
    }
}
