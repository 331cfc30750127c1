/*
 * Handles a tap on InteractiveAdView's like button. It reports the item to the state listener,
 * locks the button, shows the raised count with a plus-one animation, stores the liked state and
 * tints the like icon with the theme color. A Handler made on the tapping thread then runs
 * LikeHintHideTask 500 ms later, which hides the plus-one view again.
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

final class AdLikeClickListener implements View.OnClickListener {
    final InteractiveAdView owner;

    AdLikeClickListener(InteractiveAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The listener is told only when one is set and itemId is non-empty; the local UI update
        // below runs either way.
        if (this.owner.stateListener != null && !TextUtils.isEmpty(this.owner.itemId)) {
            this.owner.stateListener.onLikeClick(this.owner.itemId);
        }

        this.owner.likeButton.setEnabled(false);
        this.owner.plusOneView.setVisibility(View.VISIBLE);
        this.owner.likeCountView.setText(this.owner.likeCount + 1 + "");
        this.owner.likeCountView.setVisibility(View.VISIBLE);
        this.owner.playPlusOneAnimation();
        // The liked flag is stored under the owner's userId and mTagId pair.
        PreferenceStore.saveLikeState(this.owner.mContext, this.owner.userId, this.owner.mTagId, Boolean.valueOf(true));
        Bitmap likeBitmap = ((BitmapDrawable) this.owner.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.owner.context, "venvy_iva_sdk_icon_like"))).getBitmap();
        this.owner.likeButton.applyColorMask(likeBitmap, ThemeColor.getColor());
        (new Handler()).postDelayed(new LikeHintHideTask(this), 500L);
    }
}
