/*
 * Binds IdentifyHelpActivity's three fields and wires img_back to its onClick method. The back
 * view is kept in imgBackView so unbind can later remove the listener it attached. unbind clears
 * the fields, that listener and the stored target, and calling it a second time throws
 * IllegalStateException.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class IdentifyHelpActivity_ViewBinding implements Unbinder {
    private IdentifyHelpActivity target;

    private View imgBackView;

    @UiThread
    public IdentifyHelpActivity_ViewBinding(IdentifyHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifyHelpActivity_ViewBinding(final IdentifyHelpActivity target, View source) {
        this.target = target;

        View view;
        target.imgIdentifyHelp = Utils.findRequiredViewAsType(source, R.id.img_identify_help, "field 'imgIdentifyHelp'", SimpleDraweeView.class);
        // img_back is found once as a plain View to attach the click listener, then cast for the
        // typed imgBack field.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops extra clicks that arrive before the first has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentifyHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIdentifyHelp = null;
        target.imgBack = null;
        target.txtTitle = null;

        // Removing the listener drops its reference to the activity, which it captured as the
        // final target parameter.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
