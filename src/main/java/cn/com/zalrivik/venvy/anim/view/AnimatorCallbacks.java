/*
 * Relays lifecycle events from a LegacyViewAnimator's animators to its optional listener and
 * writes interpolated property values back on each frame. When an animator ends, it is removed
 * from holder.animatorMap, and the removal that leaves the map empty triggers
 * holder.onAllAnimatorsEnded. On each update, the animator's ValueGroup is looked up in that map,
 * every PropertyChange is applied through holder.setValue, and the target view is redrawn.
 */
package cn.com.zalrivik.venvy.anim.view;

import android.view.View;

import cn.com.zalrivik.venvy.animation.animator.AnimationUpdateListener;
import cn.com.zalrivik.venvy.anim.core.AnimatorStateListener;
import cn.com.zalrivik.venvy.anim.core.BaseAnimator;
import cn.com.zalrivik.venvy.animation.animator.NumberAnimator;

final class AnimatorCallbacks implements AnimationUpdateListener, AnimatorStateListener {
    final LegacyViewAnimator holder;

    private AnimatorCallbacks(LegacyViewAnimator holder) {
        this.holder = holder;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    AnimatorCallbacks(LegacyViewAnimator holder, byte unused) {
        this(holder);
    }

    @Override
    public final void onAnimationStart(BaseAnimator animation) {
        if (this.holder.listener != null) {
            this.holder.listener.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(BaseAnimator animation) {
        if (this.holder.listener != null) {
            this.holder.listener.onAnimationEnd(animation);
        }
        // The removal must come before the emptiness check, so only the last animator to finish
        // reports that all have ended.
        this.holder.animatorMap.remove(animation);
        if (this.holder.animatorMap.isEmpty()) {
            this.holder.onAllAnimatorsEnded();
        }
    }

    @Override
    public final void onAnimationCancel(BaseAnimator animation) {
        if (this.holder.listener != null) {
            this.holder.listener.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationRepeat(BaseAnimator animation) {
        if (this.holder.listener != null) {
            this.holder.listener.onAnimationRepeat(animation);
        }
    }

    @Override
    public final void onAnimationUpdate(NumberAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        // The group registered for this animator in holder.animatorMap supplies the flags and
        // changes applied below.
        ValueGroup valueGroup = this.holder.animatorMap.get(animator);
        // When any of the low nine flag bits is set, the view is invalidated before the new values
        // are written.
        if ((valueGroup.flags & 0x1ff) != 0) {
            View target = this.holder.viewRef.get();
            if (target != null) {
                target.invalidate();
            }
        }
        if (valueGroup.changes != null) {
            int count = valueGroup.changes.size();
            for (int i = 0; i < count; i++) {
                PropertyChange change = valueGroup.changes.get(i);
                // Linear interpolation: with startValue 10, delta 90 and fraction 0.5 the property
                // is set to 55.
                this.holder.setValue(change.propertyId, change.startValue + (change.delta * fraction));
            }
        }
        // The view is invalidated again after all values are written, whatever the flags.
        View target2 = this.holder.viewRef.get();
        if (target2 != null) {
            target2.invalidate();
        }
    }
}
