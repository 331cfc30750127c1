package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * A tap on avatar 1 of the video card turns the banner to page 1.
 */
final class FirstAvatarClickListener implements View.OnClickListener {
    final VideoCardView owner;

    FirstAvatarClickListener(VideoCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.imagePager.setCurrentItem(0);
    }
}
