/*
 * Caches one LegacyViewAnimator per view, so repeated animate calls on the same view return the
 * same instance rather than a new one.
 */
package cn.com.zalrivik.venvy.anim.view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Gives each view one LegacyViewAnimator.
 */
public final class PropertyAnimatorHelper {
    private static final WeakHashMap<View, LegacyViewAnimator> ANIMATORS = new WeakHashMap<>();

    private PropertyAnimatorHelper() {
    }

    public static LegacyViewAnimator animate(View view) {
        // The first call for a view creates and stores its animator, and every later call returns
        // that stored one.
        LegacyViewAnimator animator = ANIMATORS.get(view);
        if (animator == null) {
            animator = new LegacyViewAnimator(view);
            ANIMATORS.put(view, animator);
        }
        return animator;
    }
}
