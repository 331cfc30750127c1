/*
 * Parses a tag detail response and shows its card in owner.mShowTagLayout, using the owner's
 * current type and card index.
 */
package cn.com.zalrivik.venvy.iva;

import cn.com.zalrivik.venvy.model.card.CardResponse;
import cn.com.zalrivik.venvy.net.ResponseCallback;
import cn.com.zalrivik.venvy.util.JsonParser;

import org.json.JSONObject;

final class TagDetailResponseHandler extends ResponseCallback {
    final IvaLayout owner;

    TagDetailResponseHandler(IvaLayout layout) {
        this.owner = layout;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject e = new JSONObject(response);
            int status = e.optInt("status");
            // optInt returns 0 when status is missing, so such a response is still parsed; any
            // other non-zero status is ignored.
            if(status != 0) {
                return;
            }

            CardResponse cardResponse = JsonParser.parseCard(response);
            this.owner.mShowTagLayout.showCard(cardResponse.getCard(), this.owner.mIvaType, this.owner.mCardIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
