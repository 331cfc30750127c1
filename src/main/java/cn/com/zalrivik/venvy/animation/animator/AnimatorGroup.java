/*
 * Wraps one platform AnimatorSet, which is handed to BaseAnimator as its animator, so the group's
 * inherited duration and start act on that set. play opens a Builder over AnimatorSet.play, and
 * each Builder call adds one ordering rule to the same set. playSequentially instead chains the
 * unwrapped animators one after another.
 */
package cn.com.zalrivik.venvy.animation.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;

import cn.com.zalrivik.venvy.anim.core.BaseAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays animators together or in order: play(a).with(b) starts b with a, before(b) after a ends,
 * after(b) before a starts.
 */
public class AnimatorGroup extends BaseAnimator {
    private final AnimatorSet animatorSet;

    public AnimatorGroup() {
        this(new AnimatorSet());
    }

    /**
     * The same set goes to the superclass and to the field, so what play and playSequentially add
     * is what start later runs.
     */
    private AnimatorGroup(AnimatorSet set) {
        super(set);
        this.animatorSet = set;
    }

    public Builder play(BaseAnimator anim) {
        return new Builder(animatorSet.play(anim.animator()));
    }

    /**
     * Unwraps the items in list order, so the first item plays first.
     */
    public void playSequentially(List<BaseAnimator> items) {
        List<Animator> animators = new ArrayList<>();
        for (BaseAnimator item : items) {
            animators.add(item.animator());
        }
        animatorSet.playSequentially(animators);
    }

    /**
     * Every call on one Builder relates to the animator given to play, not to the last one added:
     * play(a).with(b).before(c) starts c when a ends.
     */
    public static final class Builder {
        private final AnimatorSet.Builder builder;

        Builder(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public Builder with(BaseAnimator anim) {
            builder.with(anim.animator());
            return this;
        }

        public Builder before(BaseAnimator anim) {
            builder.before(anim.animator());
            return this;
        }

        public Builder after(BaseAnimator anim) {
            builder.after(anim.animator());
            return this;
        }
    }
}
