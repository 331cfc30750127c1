// Stand-in for the flyco animation library (served by no registry): the view slides down and
// fades out.
package com.flyco.animation.SlideExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float to = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, to).setDuration(300),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(300));
    }
}
