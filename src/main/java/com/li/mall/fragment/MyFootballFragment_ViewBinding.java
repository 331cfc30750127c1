/*
 * Binds the photo_list view of MyFootballFragment's layout to its photoList field and later clears
 * it. The lookup throws if the id is missing or is not an XListView. unbind() works once; calling
 * it again throws IllegalStateException.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class MyFootballFragment_ViewBinding implements Unbinder {
  private MyFootballFragment target;

  @UiThread
  public MyFootballFragment_ViewBinding(MyFootballFragment target, View source) {
    this.target = target;

    target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootballFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoList = null;
  }
}
