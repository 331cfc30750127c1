package com.li.mall.view.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that turns each page about its vertical axis as it slides, like a tablet being
 * tilted: the page turns away from the centre by up to 30 degrees and shrinks a little.
 */
public class TabletTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ROTATION = 30f;

    @Override
    public void transformPage(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        float rotation = (position < 0 ? MAX_ROTATION : -MAX_ROTATION) * Math.abs(clamped);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(rotation);
        float scale = 1f - 0.1f * Math.abs(clamped);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
