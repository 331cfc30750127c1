// Stand-in for the flyco dialog library (served by no registry), written from the app's calls: a
// dialog at the bottom of the screen whose view the subclass makes; it slides up, and the optional
// animate view behind it plays the subclass's window-in and window-out animations.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends Dialog {

    protected Context context;
    protected DisplayMetrics dm;
    private final View animateView;
    private View contentView;

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        this.context = context;
        this.animateView = animateView;
        dm = context.getResources().getDisplayMetrics();
    }

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    protected BaseAnimatorSet getWindowInAs() {
        return null;
    }

    protected BaseAnimatorSet getWindowOutAs() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = onCreateView();
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        ObjectAnimator.ofFloat(contentView, "translationY", dm.heightPixels / 3f, 0).setDuration(300).start();
        if (animateView != null && getWindowInAs() != null) {
            getWindowInAs().playOn(animateView, null);
        }
    }

    @Override
    public void dismiss() {
        if (animateView != null && getWindowOutAs() != null) {
            getWindowOutAs().playOn(animateView, null);
        }
        // The dialog closes at once and its own view plays no exit animation; only the animate
        // view behind it gets the window-out set. The library's bottom dialog slides its view down
        // before dismissing.
        super.dismiss();
    }
}
