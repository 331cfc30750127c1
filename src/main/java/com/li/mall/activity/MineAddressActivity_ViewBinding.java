/*
 * Connects MineAddressActivity to its layout. The title, the action text and the XListView are
 * written into the activity's fields. The back, action and add views each get a debounced listener
 * that passes the clicked view on. The three views are kept in fields so unbind() can detach their
 * listeners after nulling the activity fields.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import me.maxwin.view.XListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the view fields of MineAddressActivity by id and routes clicks on txt_back, txt_action, txt_add to onClick().
 */
public class MineAddressActivity_ViewBinding implements Unbinder {
  private MineAddressActivity target;
  private View viewtxtback;
  private View viewtxtaction;
  private View viewtxtadd;

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressActivity_ViewBinding(final MineAddressActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onClick'");
    viewtxtback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    // txt_action is looked up a second time, here for its listener; both lookups use the same id
    // as the txtAction field.
    view = Utils.findRequiredView(source, R.id.txt_action, "method 'onClick'");
    viewtxtaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "method 'onClick'");
    viewtxtadd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressActivity target = this.target;
    // A second unbind() finds target null and throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAction = null;
    target.listView = null;
    // Detaching each listener drops its captured reference to the activity.
    viewtxtback.setOnClickListener(null);
    viewtxtback = null;
    viewtxtaction.setOnClickListener(null);
    viewtxtaction = null;
    viewtxtadd.setOnClickListener(null);
    viewtxtadd = null;
  }
}
