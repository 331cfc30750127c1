package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * A tap on avatar 3 of the video card turns the banner to page 3.
 */
final class ThirdAvatarClickListener implements View.OnClickListener {
    final VideoCardView owner;

    ThirdAvatarClickListener(VideoCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.imagePager.setCurrentItem(2);
    }
}
