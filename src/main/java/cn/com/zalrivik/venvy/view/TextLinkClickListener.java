/*
 * Forwards a tap on the single non-carousel image to the card's linkListener with linkUrl. Nothing
 * happens when the URL is null or empty or no listener is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

/**
 * 单张图片的点击响应
 */
final class TextLinkClickListener implements View.OnClickListener {
    final BaikeCardView owner;

    TextLinkClickListener(BaikeCardView baikeCardView) {
        this.owner = baikeCardView;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(owner.linkUrl) && owner.linkListener != null) {
            owner.linkListener.onLinkClick(owner.linkUrl);
        }
    }
}
