/*
 * Emulates view transform properties with an Animation attached to the view. Its duration is 0 and
 * it fills after, so the framework keeps calling applyTransformation, which applies the stored
 * alpha and matrix. getInstance keeps one instance per view in a weak cache and replaces it when
 * the view's animation was changed elsewhere. Each transform setter records the old on-screen
 * bounds, updates its field, then invalidates the parent over the union of the old and new bounds,
 * so pixels at both positions are redrawn. Scroll and x/y accessors work through the view's own
 * scroll and left/top.
 */
package cn.com.zalrivik.venvy.anim.view.proxy;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewAnimation extends Animation {
    // true on API levels below 11
    public static final boolean IS_LEGACY;
    /**
     * Keyed weakly by view, so an entry can go once its view is collected.
     */
    private static final WeakHashMap cache;
    private final Camera camera;
    private float mAlpha;
    private float pivotX;
    private float pivotY;
    /**
     * Until a pivot setter runs, applyTransform uses the view's centre as the pivot.
     */
    private boolean pivotSet;
    private float rotation;
    private float rotationX;
    private float rotationY;
    private float scaleX;
    private float scaleY;
    /**
     * Transformed bounds captured before a change, in parent coordinates.
     */
    private final RectF bounds;
    /**
     * Scratch rectangle for the bounds after a change.
     */
    private final RectF dirtyRect;
    private final Matrix matrix;
    private float translationX;
    private float translationY;
    /**
     * Weak reference to the target; every access checks for a collected view.
     */
    private final WeakReference viewRef;

    private ViewAnimation(View target) {
        this.camera = new Camera();
        this.mAlpha = 1.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.bounds = new RectF();
        this.dirtyRect = new RectF();
        this.matrix = new Matrix();
        // Zero duration plus fill-after keeps the transformation applied once the animation has
        // ended.
        this.setDuration(0L);
        this.setFillAfter(true);
        // Attaching the animation here is what lets getInstance match the cached instance against
        // target.getAnimation().
        target.setAnimation(this);
        this.viewRef = new WeakReference(target);
    }

    /**
     * Builds the transform in order: camera rotation about the pivot, then scale kept fixed at the
     * pivot, then translation.
     */
    private void applyTransform(Matrix m, View v) {
        float w = v.getWidth();
        float h = v.getHeight();
        float pivotX = this.pivotSet ? this.pivotX : w / 2.0F;
        float pivotY = this.pivotSet ? this.pivotY : h / 2.0F;
        float rotX = this.rotationX;
        float rotY = this.rotationY;
        float rot = this.rotation;
        if (rotX != 0.0F || rotY != 0.0F || rot != 0.0F) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotX);
            camera.rotateY(rotY);
            camera.rotateZ(-rot);
            // getMatrix replaces m's contents, so the rotation is the base and the later steps are
            // posted after it.
            camera.getMatrix(m);
            camera.restore();
            // Shifting by the pivot before and after the rotation makes the view rotate about the
            // pivot instead of its top-left corner.
            m.preTranslate(-pivotX, -pivotY);
            m.postTranslate(pivotX, pivotY);
        }

        float sX = this.scaleX;
        float sY = this.scaleY;
        if (sX != 1.0F || sY != 1.0F) {
            m.postScale(sX, sY);
            // Moves the scaled view back so the pivot stays in place: with w 100, pivotX 50 and sX
            // 2, the offset is -(0.5)*(100) = -50, so x 50 maps to 100 and then back to 50.
            m.postTranslate(-(pivotX / w) * (w * sX - w), -(pivotY / h) * (h * sY - h));
        }

        // Translation is applied last, so it is neither scaled nor rotated.
        m.postTranslate(this.translationX, this.translationY);
    }

    /**
     * Maps the view's local rectangle through the current transform and offsets it by left/top
     * into parent coordinates.
     */
    private void computeBounds(RectF outbounds, View v) {
        outbounds.set(0.0F, 0.0F, (float) v.getWidth(), (float) v.getHeight());
        Matrix m = this.matrix;
        m.reset();
        this.applyTransform(m, v);
        m.mapRect(outbounds);
        outbounds.offset((float) v.getLeft(), (float) v.getTop());
        // The edges are swapped if needed so that left <= right and top <= bottom before the
        // rectangle is used for invalidation.
        if (outbounds.right < outbounds.left) {
            float f = outbounds.right;
            outbounds.right = outbounds.left;
            outbounds.left = f;
        }

        if (outbounds.bottom < outbounds.top) {
            float fb = outbounds.top;
            outbounds.top = outbounds.bottom;
            outbounds.bottom = fb;
        }

    }

    /**
     * Must run before a field changes, so bounds holds the old position.
     */
    private void captureBounds() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            this.computeBounds(this.bounds, view);
        }
    }

    /**
     * Union of old (bounds) and new (dirtyRect) extents; floor and ceil widen fractional edges, so
     * 10.4..20.2 becomes 10..21.
     */
    private void invalidateParent() {
        View child = (View) this.viewRef.get();
        if (child != null && child.getParent() != null) {
            RectF drtRect = this.dirtyRect;
            this.computeBounds(drtRect, child);
            drtRect.union(this.bounds);
            ((View) child.getParent()).invalidate((int) Math.floor((double) drtRect.left), (int) Math.floor((double) drtRect.top),
                    (int) Math.ceil((double) drtRect.right), (int) Math.ceil((double) drtRect.bottom));
        }

    }

    public static ViewAnimation getInstance(View target) {
        ViewAnimation animation = (ViewAnimation) cache.get(target);
        // A new instance is made when none is cached or the view now holds a different animation.
        if (animation == null || animation != target.getAnimation()) {
            animation = new ViewAnimation(target);
            cache.put(target, animation);
        }

        return animation;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation mTransformation) {
        View target = (View) this.viewRef.get();
        if (target != null) {
            mTransformation.setAlpha(this.mAlpha);
            this.applyTransform(mTransformation.getMatrix(), target);
        }

    }

    public final float getAlpha() {
        return this.mAlpha;
    }

    public final float getPivotX() {
        return this.pivotX;
    }

    public final float getPivotY() {
        return this.pivotY;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final float getRotationX() {
        return this.rotationX;
    }

    public final float getRotationY() {
        return this.rotationY;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    /**
     * Scroll values come straight from the view, and are 0 once it is collected.
     */
    public final int getScrollX() {
        View view = (View) this.viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    public final int getScrollY() {
        View view = (View) this.viewRef.get();
        return view == null ? 0 : view.getScrollY();
    }

    public final float getTranslationX() {
        return this.translationX;
    }

    public final float getTranslationY() {
        return this.translationY;
    }

    /**
     * Absolute x is the view's left plus the stored translation.
     */
    public final float getX() {
        View view = (View) viewRef.get();
        return view == null ? 0.0F : (float) view.getLeft() + this.translationX;
    }

    public final float getY() {
        View view = (View) viewRef.get();
        return view == null ? 0.0F : (float) view.getTop() + this.translationY;
    }

    /**
     * Alpha does not move the bounds, so only the view itself is invalidated.
     */
    public final void setAlpha(float value) {
        if (this.mAlpha != value) {
            this.mAlpha = value;
            View view = (View) this.viewRef.get();
            if (view != null) {
                view.invalidate();
            }

        }
    }

    /**
     * The first call always runs because pivotSet is false. Setting pivotSet also makes
     * applyTransform use the stored pivotY, which is 0 unless set, in place of h/2.
     */
    public final void setPivotX(float value) {
        if (!this.pivotSet || this.pivotX != value) {
            this.captureBounds();
            this.pivotSet = true;
            this.pivotX = value;
            this.invalidateParent();
        }
    }

    public final void setPivotY(float value) {
        if (!this.pivotSet || this.pivotY != value) {
            this.captureBounds();
            this.pivotSet = true;
            this.pivotY = value;
            this.invalidateParent();
        }
    }

    /**
     * Same pattern in each transform setter: capture old bounds, store, invalidate the combined
     * area; an equal value does nothing.
     */
    public final void setRotation(float value) {
        if (this.rotation != value) {
            this.captureBounds();
            this.rotation = value;
            this.invalidateParent();
        }
    }

    public final void setRotationX(float value) {
        if (this.rotationX != value) {
            this.captureBounds();
            this.rotationX = value;
            this.invalidateParent();
        }
    }

    public final void setRotationY(float value) {
        if (this.rotationY != value) {
            this.captureBounds();
            this.rotationY = value;
            this.invalidateParent();
        }
    }

    public final void setScaleX(float value) {
        if (this.scaleX != value) {
            this.captureBounds();
            this.scaleX = value;
            this.invalidateParent();
        }
    }

    public final void setScaleY(float value) {
        if (this.scaleY != value) {
            this.captureBounds();
            this.scaleY = value;
            this.invalidateParent();
        }
    }

    /**
     * Only the X scroll changes; the current Y scroll is passed back unchanged.
     */
    public final void setScrollX(int value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.scrollTo(value, view.getScrollY());
        }
    }

    public final void setScrollY(int value) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), value);
        }
    }

    public final void setTranslationX(float value) {
        if (this.translationX != value) {
            this.captureBounds();
            this.translationX = value;
            this.invalidateParent();
        }
    }

    public final void setTranslationY(float value) {
        if (this.translationY != value) {
            this.captureBounds();
            this.translationY = value;
            this.invalidateParent();
        }
    }

    /**
     * Converts absolute x to translation: value 150 with left 100 stores translationX 50.
     */
    public final void setX(float value) {
        View view = (View) viewRef.get();
        if (view != null) {
            this.setTranslationX(value - (float) view.getLeft());
        }
    }

    public final void setY(float value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            this.setTranslationY(value - (float) view.getTop());
        }
    }

    static {
        boolean isLegacy;
        // Build.VERSION.SDK is a string, so it is parsed before the comparison.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() < 11) {
            isLegacy = true;
        } else {
            isLegacy = false;
        }

        IS_LEGACY = isLegacy;
        cache = new WeakHashMap();
    }
}
