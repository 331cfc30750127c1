/*
 * When run, sets the owner's iconImage background to the drawable named venvy_iva_sdk_icon_ad,
 * looked up by name through ResourceUtils.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.util.ResourceUtils;

final class IconBackgroundTask implements Runnable {
    final InteractiveAdView owner;

    IconBackgroundTask(InteractiveAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.iconImage.setBackgroundResource(ResourceUtils.getDrawableId(owner.context, "venvy_iva_sdk_icon_ad"));
    }
}
