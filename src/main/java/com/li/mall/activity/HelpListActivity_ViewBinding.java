/*
 * Wires a HelpListActivity to its layout. The constructor looks up the title text, the tab group
 * and the list by id and writes them straight into the activity's fields. It then attaches a
 * debounced click listener to the back view. unbind() reverses each step and works once per
 * binding.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds HelpListActivity's views and routes clicks on txt_back to onBack(). Missing ids throw
 * during binding.
 */
public class HelpListActivity_ViewBinding implements Unbinder {
    private HelpListActivity target;

    /**
     * Kept so unbind() can detach the click listener it attached.
     */
    private View txtBackView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups throw.
     */
    @UiThread
    public HelpListActivity_ViewBinding(HelpListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
        txtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpListActivity target = this.target;
        // Clearing target first makes a second unbind() fail here instead of running the clean-up
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.rgTab = null;
        target.listView = null;

        // The listener captured the final target, so detaching it leaves the back view with no
        // reference to the activity.
        txtBackView.setOnClickListener(null);
        txtBackView = null;
    }
}
