package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * A tap on avatar 2 of the video card turns the banner to page 2.
 */
final class SecondAvatarClickListener implements View.OnClickListener {
    final VideoCardView owner;

    SecondAvatarClickListener(VideoCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.imagePager.setCurrentItem(1);
    }
}
