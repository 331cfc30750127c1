/*
 * Handles a tap on the card's like button. It reports actionId to stateListener, then updates the
 * card locally. The button is disabled, likeCount + 1 and a rising "+1" are shown, and the like is
 * stored in PreferenceStore under videoId and mTagId. The icon is then tinted with the theme
 * color, and "+1" is hidden after 500 ms through PlusOneHideRunnable.
 */
package cn.com.zalrivik.venvy.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;

/**
 * 点赞按钮点中响应
 */
final class BaikeLikeClickListener implements View.OnClickListener {
    final BaikeCardView owner;

    BaikeLikeClickListener(BaikeCardView baikeCardView) {
        this.owner = baikeCardView;
    }

    @Override
    public final void onClick(View view) {

        // 通知点赞动作
        if (owner.stateListener != null
                && !TextUtils.isEmpty(owner.actionId)) {
            owner.stateListener.onAction(owner.actionId);
        }

        owner.likeButton.setEnabled(false);
        owner.plusOneView.setVisibility(View.VISIBLE);
        // With likeCount 41 the view shows 42, but the field itself stays 41. A later bind in the
        // liked state therefore shows the count from the data again.
        owner.likeCountView.setText("" + (owner.likeCount + 1));
        owner.likeCountView.setVisibility(View.VISIBLE);
        owner.playPlusOneAnimation();
        PreferenceStore.setLiked(owner.mContext, owner.videoId, owner.mTagId, true);

        final Drawable drawable = owner.context.getResources().getDrawable(ResourceUtils.getDrawableId(owner.context, "venvy_iva_sdk_icon_like"));
        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        owner.likeButton.applyColorMask(bitmap, ThemeColor.getColor());

        final Handler handler = new Handler();
        // The 500 ms delay matches the length of the animation started by playPlusOneAnimation.
        handler.postDelayed(new PlusOneHideRunnable(this), 500);
    }
}
