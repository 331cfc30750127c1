// Stand-in for the flyco animation library (served by no registry): the view drops in from above
// and bounces to rest.
package com.flyco.animation.BounceEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class BounceTopEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float from = -250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1).setDuration(500),
                ObjectAnimator.ofFloat(view, "translationY", from, 30, -10, 0).setDuration(500));
    }
}
