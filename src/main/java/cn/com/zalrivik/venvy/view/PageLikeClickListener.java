/*
 * Handles a like tap on one pager page, working entirely through parent.host. It tells the host's
 * state listener, disables the like button, and shows and animates the plus-one view. It then
 * raises and shows the page's count, stores that the page was liked, and tints the like icon with
 * the theme color. Last, it schedules HideIconRunnable to hide the plus-one view after 500 ms.
 */
package cn.com.zalrivik.venvy.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;

final class PageLikeClickListener implements View.OnClickListener {
    final PagerChangeListener parent;
    private final int index;

    @Override
    public final void onClick(View view) {
        // The listener is told only if it exists and the page's tag id is non-empty; the rest always runs.
        if (parent.host.stateListener != null && !TextUtils.isEmpty(parent.host.firstTagId)) {
            parent.host.stateListener.onLikeClick(parent.host.firstTagId);
        }
        parent.host.likeButton.setEnabled(false);
        parent.host.plusOneView.setVisibility(View.VISIBLE);
        // With a counts array, the page's entry is incremented in place and shown, so a stored 4
        // becomes 5; with no array the text is always 1.
        parent.host.likeCountView.setText("" + (parent.host.likeCounts != null ? ++parent.host.likeCounts[index] : 1));
        parent.host.likeCountView.setVisibility(View.VISIBLE);
        parent.host.playPlusOneAnimation();
        // The key joins mTagId with the page index, so each page of a tag is stored separately.
        PreferenceStore.save(parent.host.mContext, parent.host.dataKey, parent.host.mTagId + "" + index, true);
        Bitmap bmp = ((BitmapDrawable) parent.host.context.getResources().getDrawable(
                ResourceUtils.getDrawableId(parent.host.context, "venvy_iva_sdk_icon_like"))).getBitmap();
        parent.host.likeButton.applyColorMask(bmp, ThemeColor.getThemeColor());
        // A Handler made with no arguments runs on the current thread's looper, here the thread
        // delivering the click.
        new Handler().postDelayed(new HideIconRunnable(this), 500);
    }

    PageLikeClickListener(PagerChangeListener pagerChangeListener, int index) {
        parent = pagerChangeListener;
        this.index = index;
    }
}
