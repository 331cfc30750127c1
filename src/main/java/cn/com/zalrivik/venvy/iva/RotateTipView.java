/*
 * Builds a small widget: a rotating icon with a rounded text label to its right, and animates the
 * label in and out. show, showColored and close each run one animate pass, then record the new
 * expanded state and timestamps. The expanded flag is shared with the click listener and the
 * auto-close task, and both of these call back into show or close. A TipAutoCloseRunnable is
 * posted to collapse the label 5 s after each expand, and timestamp guards drop calls that come
 * too soon after the last show or hide. The Handler is bound to the thread that constructs the
 * view.
 */
package cn.com.zalrivik.venvy.iva;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;
import cn.com.zalrivik.venvy.animation.animator.AnimatorGroup;
import cn.com.zalrivik.venvy.util.ResourceUtils;

/**
 * Tip popup view with rotating icon and sliding tip label.
 */
public final class RotateTipView extends RelativeLayout {

    private ImageView iconView;
    private TextView tipView;
    /**
     * Set together with rotateDistance by updateRotation, where rotateDistance becomes 30 times
     * this count.
     */
    private int count = 0;
    /**
     * Degrees the icon turns on expand and back on collapse; the initial 1080 equals what
     * updateRotation(4) produces.
     */
    private int rotateDistance = 1080;
    /**
     * Read by animate to pick the expand or collapse ordering, and by the click listener and
     * auto-close task; callers flip it only after animate returns.
     */
    boolean expanded = false;
    /**
     * Both timestamps start at 0, so the first show and the first close are not held back by the
     * time checks.
     */
    private long lastShowTime = 0;
    private long lastHideTime = 0;
    Handler handler = new Handler();
    /**
     * Posted 5000 ms after each expand and removed on close, and removed before each repost, so at
     * most one auto-close is pending.
     */
    Runnable autoCloseTask = new TipAutoCloseRunnable(this);

    public RotateTipView(Context ctx) {
        super(ctx);
        RelativeLayout iconContainer = new RelativeLayout(ctx);

        // Rotating icon
        iconView = new ImageView(ctx);
        iconView.setId(1);
        Drawable svgDrawable = ctx.getResources().getDrawable(
                ResourceUtils.getDrawableId(ctx, "venvy_iva_sdk_rotation"));
        iconView.setBackgroundDrawable(svgDrawable);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(120, 120);
        iconContainer.addView(iconView, iconParams);

        // Sliding tip label
        RelativeLayout tipContainer = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Refers to the icon's id 1 set above, placing the label container to the right of the
        // icon with an 8 px gap.
        containerParams.addRule(RelativeLayout.RIGHT_OF, 1);
        containerParams.leftMargin = 8;

        tipView = new TextView(ctx);
        tipView.setId(2);
        tipView.setPadding(15, 8, 15, 8);
        tipView.setText("触动屏幕，发现精彩");
        tipView.setTextSize(12);
        // The label stays invisible until show or showColored makes it visible.
        tipView.setVisibility(View.INVISIBLE);
        tipView.setTextColor(Color.parseColor("#FFFFFF"));

        tipView.setBackgroundDrawable(createBackground(Color.parseColor("#80000000")));

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipContainer.addView(tipView, textParams);
        // Once the label is added, an animator parks it to the left by measureTipWidth, so the
        // first expand slides it back to 0.
        iconContainer.addView(tipContainer, containerParams);

        // Initially hide tip off screen
        PropertyAnimator.ofFloat(tipView, "translationX", new float[]{0, -measureTipWidth()}).start();

        iconView.setOnClickListener(new TipClickListener(this));
        addView(iconContainer);
    }

    /**
     * Builds one AnimatorGroup per call: icon rotation over 800 ms, an icon alpha change, and a
     * 600 ms label slide with a 600 ms label fade. The branch follows the current expanded value,
     * so callers must call this before flipping expanded. Expanding plays icon alpha, then
     * rotation, then the slide with fade-in. Collapsing plays rotation, then icon alpha together
     * with the slide and fade-out. show passes alpha 1.0 to 1.0 and close passes 0.5 to 0.5, so
     * the icon alpha is set to that constant rather than faded.
     */
    private void animate(int rotateFrom, int rotateTo, float alphaFrom, float alphaTo, float slideFrom, float slideTo) {
        int animDuration = 800;

        PropertyAnimator rotationAnim = PropertyAnimator.ofFloat(iconView, "rotation", new float[]{rotateFrom, rotateTo});
        rotationAnim.setDuration(animDuration);
        PropertyAnimator alphaAnim = PropertyAnimator.ofFloat(iconView, "alpha", new float[]{alphaFrom, alphaTo});

        AnimatorGroup animatorSet = new AnimatorGroup();
        PropertyAnimator translationXAnim;
        PropertyAnimator translationAnim;

        if (expanded) {
            // Collapsing the tip
            translationXAnim = PropertyAnimator.ofFloat(tipView, "translationX", new float[]{slideFrom, slideTo});
            translationXAnim.setDuration(600);
            translationAnim = PropertyAnimator.ofFloat(tipView, "alpha", new float[]{1.0f, 0.0f});
            translationAnim.setDuration(600);
            animatorSet.play(rotationAnim).before(alphaAnim);
            animatorSet.play(alphaAnim).with(translationXAnim);
        } else {
            // Expanding the tip
            translationXAnim = PropertyAnimator.ofFloat(tipView, "translationX", new float[]{slideFrom, slideTo});
            translationXAnim.setDuration(600);
            translationAnim = PropertyAnimator.ofFloat(tipView, "alpha", new float[]{0.0f, 1.0f});
            translationAnim.setDuration(600);
            animatorSet.play(rotationAnim).after(alphaAnim);
            animatorSet.play(rotationAnim).before(translationXAnim);
        }

        animatorSet.play(translationXAnim).with(translationAnim);
        animatorSet.start();
    }

    /**
     * Measures the label with no size limit and adds 24 px, giving the offset that hides it. It is
     * measured anew on each call, so it follows text changes from setText.
     */
    private int measureTipWidth() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tipView.measure(spec, spec);
        return tipView.getMeasuredWidth() + 24;
    }

    /**
     * Sets count to 36 plus 3 per style step, except style 4, which keeps 36; rotateDistance is 30
     * times count. Example: style 2 gives 42 and 1260 degrees, style 3 gives 45 and 1350, style 4
     * gives 36 and 1080.
     */
    private void updateRotation(int style) {
        count = 36;
        if (style != 4) {
            count += style * 3;
        }
        rotateDistance = 30 * count;
    }

    /**
     * Pill-shaped background with a 45 px corner radius and a zero-width stroke in the fill color.
     */
    private static GradientDrawable createBackground(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(45);
        shape.setStroke(0, color);
        return shape;
    }

    public final void show() {
        tipView.setVisibility(View.VISIBLE);
        long now = System.currentTimeMillis();
        // Expands only if no close has happened yet or the last close was more than 1080 ms ago.
        // Otherwise nothing animates, though the label has already been made visible.
        if (lastHideTime == 0 || now - lastHideTime > 1080) {
            lastShowTime = now;
            // Style 4 uses the semi-transparent black background
            setBackgroundColor(4);
            updateRotation(4);
            // Slides the label from its hidden offset to 0 while the icon turns rotateDistance
            // degrees.
            animate(0, rotateDistance, 1.0f, 1.0f, -measureTipWidth(), 0);
            // Set after animate, so animate saw the previous state.
            expanded = true;
            // Removing first means repeated expands restart the 5 s timer instead of stacking
            // tasks.
            handler.removeCallbacks(autoCloseTask);
            handler.postDelayed(autoCloseTask, 5000);
        }
    }

    public final void close() {
        long now = System.currentTimeMillis();
        // Ignored within 1260 ms of the last show or showColored; the 5 s auto-close comes late
        // enough to pass this check.
        if (now - lastShowTime > 1260) {
            lastHideTime = now;
            // Turns the icon back from rotateDistance to 0 and slides the label out to its hidden
            // offset, with the icon alpha set to 0.5.
            animate(rotateDistance, 0, 0.5f, 0.5f, 0, -measureTipWidth());
            expanded = false;
            // Cancels the pending auto-close, since the label is now collapsed.
            handler.removeCallbacks(autoCloseTask);
        }
    }

    /**
     * Like show, but applies the given style's color and rotation. It expands at most once per 10
     * s, measured from the last show of either kind and regardless of when the tip was closed.
     */
    public final void showColored(int style) {
        tipView.setVisibility(View.VISIBLE);
        long now = System.currentTimeMillis();
        if (now - lastShowTime > 10000) {
            setBackgroundColor(style);
            updateRotation(style);
            animate(0, rotateDistance, 1.0f, 1.0f, -measureTipWidth(), 0);
            lastShowTime = now;
            expanded = true;
            handler.removeCallbacks(autoCloseTask);
            handler.postDelayed(autoCloseTask, 5000);
        }
    }

    /**
     * Sets the tip label background for the given style; other styles are ignored.
     */
    @Override
    public final void setBackgroundColor(int style) {
        // Maps styles 0 to 4 onto the label's rounded background; this changes the tip label, not
        // this layout's own background.
        switch (style) {
            case 0:
                tipView.setBackgroundDrawable(createBackground(Color.parseColor("#E63C00")));
                break;
            case 1:
                tipView.setBackgroundDrawable(createBackground(Color.parseColor("#F4BF00")));
                break;
            case 2:
                tipView.setBackgroundDrawable(createBackground(Color.parseColor("#7FBC00")));
                break;
            case 3:
                tipView.setBackgroundDrawable(createBackground(Color.parseColor("#3AA2EA")));
                break;
            case 4:
                tipView.setBackgroundDrawable(createBackground(Color.parseColor("#80000000")));
                break;
            default:
                break;
        }
    }

    /**
     * Only changes the label text; the next show or close re-measures it for the slide distance.
     */
    public final void setText(String text) {
        tipView.setText(text);
    }
}
