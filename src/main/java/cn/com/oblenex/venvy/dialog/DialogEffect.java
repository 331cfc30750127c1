package cn.com.oblenex.venvy.dialog;

import android.view.View;

/**
 * How a PopupBuilder dialog comes onto the screen.
 */
public enum DialogEffect {
    /**
     * Slides down from above its place while fading in.
     */
    Slidetop;

    public void start(View view, long duration) {
        view.setAlpha(0f);
        view.setTranslationY(-view.getResources().getDisplayMetrics().heightPixels / 4f);
        view.animate().alpha(1f).translationY(0f).setDuration(duration).start();
    }
}
