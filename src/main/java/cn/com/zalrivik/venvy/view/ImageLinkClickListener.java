/*
 * Forwards a tap on a carousel image to the card's linkListener with linkUrl. Nothing happens when
 * the URL is null or empty or no listener is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

/**
 * 图片轮播区的点击响应
 */
final class ImageLinkClickListener implements View.OnClickListener {
    final BaikeCardView owner;

    ImageLinkClickListener(BaikeCardView baikeCardView) {
        this.owner = baikeCardView;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(owner.linkUrl) && owner.linkListener != null) {
            owner.linkListener.onLinkClick(owner.linkUrl);
        }
    }
}
