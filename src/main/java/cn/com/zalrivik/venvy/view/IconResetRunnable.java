/*
 * Restores the card icon's default background. slideOut posts this 500 ms after the card leaves,
 * so the next showing starts from the default icon.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.util.ResourceUtils;

/**
 * 退出卡片后500毫秒，重置左下角图标的背景，以便下次显示
 */
final class IconResetRunnable implements Runnable {
    final BaikeCardView owner;

    IconResetRunnable(BaikeCardView baikeCardView) {
        this.owner = baikeCardView;
    }

    @Override
    public final void run() {
        owner.iconView.setBackgroundResource(ResourceUtils.getDrawableId(owner.context, "venvy_iva_sdk_icon_baike"));
    }
}
