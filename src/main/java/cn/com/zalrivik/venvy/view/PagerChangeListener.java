/*
 * When the banner settles on page i, onPageSelected copies entry i of the host's parallel lists
 * into the title, subtitle, current link and current tag id. It then shows avatar ring i and the
 * like overlays of the other avatars. The like state is read back from PreferenceStore. A liked
 * page shows its count with the button disabled and tinted. An unliked page gets a fresh
 * PageLikeClickListener bound to index i. Scroll callbacks are ignored.
 */
package cn.com.zalrivik.venvy.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;

/**
 * Turning the video card's banner to page i shows that page's title, subtitle, link, avatar ring
 * and like state; bindData shows those of page 0.
 */
final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final VideoCardView host;

    PagerChangeListener(VideoCardView host) {
        this.host = host;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Each list is checked on its own, so on a page past a list's end that field keeps the
        // previous page's value.
        if (host.titleTexts != null && i < host.titleTexts.size()) {
            host.titleView.setText(host.titleTexts.get(i));
        }
        if (host.subtitleTexts != null && i < host.subtitleTexts.size()) {
            host.subtitleView.setText(host.subtitleTexts.get(i));
        }
        if (host.linkUrls != null && i < host.linkUrls.size()) {
            host.firstLinkUrl = host.linkUrls.get(i);
        }
        if (host.tagIds != null && i < host.tagIds.size()) {
            host.firstTagId = host.tagIds.get(i);
        }
        // The chosen avatar shows its tinted ring, the others their like overlay.
        for (int j = 0; j < host.avatarViews.size(); j++) {
            host.avatarViews.get(j).setVisibility(j == i ? View.VISIBLE : View.INVISIBLE);
        }
        for (int j = 0; j < host.likeViews.size(); j++) {
            host.likeViews.get(j).setVisibility(j == i ? View.INVISIBLE : View.VISIBLE);
        }
        Bitmap bitmap = ((BitmapDrawable) host.context.getResources()
                .getDrawable(ResourceUtils.getIdentifier(host.context, "venvy_iva_sdk_icon_like"))).getBitmap();
        // Each page's like is stored under the tag id followed by the page index.
        if (PreferenceStore.isLiked(host.mContext, host.dataKey, host.mTagId + i)) {
            // Without a count for this page the view keeps whatever text it last showed.
            if (host.likeCounts != null && i < host.likeCounts.length) {
                host.likeCountView.setText(host.likeCounts[i] + "");
            }
            host.likeCountView.setVisibility(View.VISIBLE);
            host.likeButton.setEnabled(false);
            host.likeButton.applyColorMask(bitmap, ThemeColor.getColor());
        } else {
            host.likeCountView.setVisibility(View.INVISIBLE);
            host.likeButton.setBitmap(bitmap);
            host.likeButton.setEnabled(true);
            host.likeButton.setOnClickListener(new PageLikeClickListener(this, i));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
