package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the view fields of MineOrdersActivity by id and routes clicks on txt_back to onBack().
 */
public class MineOrdersActivity_ViewBinding implements Unbinder {
  private MineOrdersActivity target;
  private View viewtxtback;

  @UiThread
  public MineOrdersActivity_ViewBinding(MineOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrdersActivity_ViewBinding(final MineOrdersActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);

    View view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    viewtxtback = view;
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
    MineOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rgTab = null;
    target.vpFragments = null;
    viewtxtback.setOnClickListener(null);
    viewtxtback = null;
  }
}
