/*
 * Sends pivot changes to the ViewAnimation proxy when ViewAnimation.IS_LEGACY is set, and
 * otherwise to the view's own pivot setters. Both methods make the same check on each call.
 */
package cn.com.zalrivik.venvy.anim.view;

import android.view.View;

import cn.com.zalrivik.venvy.anim.view.proxy.ViewAnimation;

/**
 * Sets a view's pivot, through the ViewAnimation proxy on API levels below 11.
 */
public final class ViewPivotHelper {
    private ViewPivotHelper() {
    }

    public static void setPivotX(View view, int value) {
        // On the legacy path the view's own setPivotX is never called, so only the proxy receives
        // the value.
        if (ViewAnimation.IS_LEGACY) {
            ViewAnimation.getInstance(view).setPivotX(value);
        } else {
            view.setPivotX(value);
        }
    }

    public static void setPivotY(View view, int value) {
        if (ViewAnimation.IS_LEGACY) {
            ViewAnimation.getInstance(view).setPivotY(value);
        } else {
            view.setPivotY(value);
        }
    }
}
