/*
 * On each page selection, restarts the carousel's 3000 ms timer, so a manual swipe delays the next
 * automatic step. It also marks the selected page's dot as focused and every other dot as
 * unfocused. Scroll progress and scroll state callbacks are ignored.
 */
package cn.com.zalrivik.venvy.view;

import android.support.v4.view.ViewPager;

import cn.com.zalrivik.venvy.util.ResourceUtils;

/**
 * 翻页动作监听
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BaikeCardView owner;

    PageChangeListener(BaikeCardView baikeCardView) {
        this.owner = baikeCardView;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public final void onPageSelected(int i) {
        owner.carouselHandler.removeMessages(0);
        owner.carouselHandler.sendEmptyMessageDelayed(0, 3000L);
        // i为当前卡片序号，下方小圆点的变化在此处处理
        for (int j = 0; j < owner.dotViews.size(); j++) {
            // Each dot is first set to focused and then switched to unfocused unless its index is
            // the selected one. With i = 1 of 3 dots, only dot 1 ends up focused.
            owner.dotViews.get(j).setImageDrawable(owner.context.getResources()
                    .getDrawable(ResourceUtils.getDrawableId(owner.context, "venvy_iva_sdk_icon_baike_focus")));
            if (i != j) {
                owner.dotViews.get(j).setImageDrawable(owner.context.getResources()
                        .getDrawable(ResourceUtils.getDrawableId(owner.context, "venvy_iva_sdk_icon_baike_unfocus")));
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }
}
