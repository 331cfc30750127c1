/*
 * Binds SearchFilterActivity's back icon and routes its taps to the activity's onClick through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps. The untyped view is kept
 * in imgBackView so that unbind can remove the listener and release the activity. unbind sets
 * target to null first, so a second call throws IllegalStateException.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

public class SearchFilterActivity_ViewBinding implements Unbinder {
  private SearchFilterActivity target;

  private View imgBackView;

  @UiThread
  public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped for listener registration, then cast to ImageView for the field; a missing
    // id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;

    // Detaching the listener drops its captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
