package cn.com.zalrivik.venvy.anim.view;

import android.view.View;

import cn.com.zalrivik.venvy.anim.core.AnimatorStateListener;
import cn.com.zalrivik.venvy.anim.core.BaseAnimator;
import cn.com.zalrivik.venvy.anim.view.proxy.ViewAnimation;
import cn.com.zalrivik.venvy.animation.animator.NumberAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Animates properties of one view from their current values to the requested ones. Each build()
 * makes a 0..1 NumberAnimator whose frames AnimatorCallbacks turns into property values; on API
 * levels below 11 they go through the ViewAnimation proxy.
 */
public final class LegacyViewAnimator {
    static final int TRANSLATION_X = 0x1;
    static final int ROTATION = 0x10;
    private static final long DEFAULT_DURATION = 300;

    final WeakReference<View> viewRef;
    AnimatorStateListener listener;
    final HashMap<BaseAnimator, ValueGroup> animatorMap = new HashMap<>();
    private final AnimatorCallbacks callbacks = new AnimatorCallbacks(this, (byte) 0);
    private ArrayList<PropertyChange> pending = new ArrayList<>();
    private int pendingFlags;

    LegacyViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public LegacyViewAnimator rotation(float value) {
        animateProperty(ROTATION, value);
        return this;
    }

    /**
     * Moves the view horizontally to the given translationX.
     */
    public LegacyViewAnimator translate(float value) {
        animateProperty(TRANSLATION_X, value);
        return this;
    }

    /**
     * Makes the animator for the properties requested since the last build.
     */
    public NumberAnimator build() {
        NumberAnimator animator = NumberAnimator.ofFloat(new float[]{0f, 1f});
        animator.setDuration(DEFAULT_DURATION);
        animatorMap.put(animator, new ValueGroup(pendingFlags, pending));
        pending = new ArrayList<>();
        pendingFlags = 0;
        animator.addUpdateListener(callbacks);
        animator.addListener(callbacks);
        return animator;
    }

    public void start() {
        build().start();
    }

    private void animateProperty(int propertyId, float toValue) {
        float fromValue = getValue(propertyId);
        pending.add(new PropertyChange(propertyId, fromValue, toValue - fromValue));
        pendingFlags |= propertyId;
    }

    private float getValue(int propertyId) {
        View view = viewRef.get();
        if (view == null) {
            return 0f;
        }
        if (ViewAnimation.IS_LEGACY) {
            ViewAnimation proxy = ViewAnimation.getInstance(view);
            return propertyId == ROTATION ? proxy.getRotation() : proxy.getTranslationX();
        }
        return propertyId == ROTATION ? view.getRotation() : view.getTranslationX();
    }

    void setValue(int propertyId, float value) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        if (ViewAnimation.IS_LEGACY) {
            ViewAnimation proxy = ViewAnimation.getInstance(view);
            if (propertyId == ROTATION) {
                proxy.setRotation(value);
            } else {
                proxy.setTranslationX(value);
            }
        } else if (propertyId == ROTATION) {
            view.setRotation(value);
        } else {
            view.setTranslationX(value);
        }
    }

    /**
     * The listener was for the animations started so far; none is left running.
     */
    void onAllAnimatorsEnded() {
        listener = null;
    }
}
