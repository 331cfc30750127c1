/*
 * Binds MyIdentifyListFragment.iRecyclerView to the view with id iRecyclerView. A missing view or
 * one of another type throws at bind time. unbind nulls the field and drops the fragment
 * reference, so a second unbind throws.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.li.mall.R;

/**
 * Binds iRecyclerView to MyIdentifyListFragment.iRecyclerView; a missing view or wrong type throws. unbind()
 * works once, and a second call throws.
 */
public class MyIdentifyListFragment_ViewBinding implements Unbinder {
  private MyIdentifyListFragment target;

  @UiThread
  public MyIdentifyListFragment_ViewBinding(MyIdentifyListFragment target, View source) {
    this.target = target;

    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIdentifyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
  }
}
