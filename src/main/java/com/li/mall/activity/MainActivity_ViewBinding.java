/*
 * Binds the main screen's ListenerFrameLayout into the activity's layMain field and sets it to
 * null on unbind. The view is looked up under the window's decor view unless another root view is
 * passed in.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.ListenerFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.layMain = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'layMain'", ListenerFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layMain = null;
    }
}
