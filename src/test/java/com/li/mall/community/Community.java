package com.li.mall.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Taps, and finds the dialogs that the community screens show. */
final class Community extends com.li.mall.UiTestSupport {

    private Community() {
    }

    /** A tap, and what it posts: ButterKnife's click listeners take the next tap only after that. */
    static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view that shows text under root; false when there is none. */
    static boolean click(android.view.View root, String text) {
        android.view.View view = find(root, text);
        if (view != null) {
            tap(view);
        }
        return view != null;
    }

    /** Waits for the showing dialog that holds text. */
    static android.app.Dialog dialogWith(String text) throws InterruptedException {
        waitFor("a dialog with " + text, () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

}
