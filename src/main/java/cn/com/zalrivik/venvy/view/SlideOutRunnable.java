package cn.com.zalrivik.venvy.view;

/**
 * Runs once the video card has slid out: empties the banner pager, whose pages slideOut dropped.
 */
final class SlideOutRunnable implements Runnable {
    final VideoCardView owner;

    SlideOutRunnable(VideoCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.imagePager.setAdapter(new PageListAdapter(owner.pageViews));
    }
}
