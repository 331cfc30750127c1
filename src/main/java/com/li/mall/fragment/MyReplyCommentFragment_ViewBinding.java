/*
 * Binds MyReplyCommentFragment's photoList to the XListView with id photo_list in the given view,
 * and clears that reference on unbind.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class MyReplyCommentFragment_ViewBinding implements Unbinder {
  private MyReplyCommentFragment target;

  @UiThread
  public MyReplyCommentFragment_ViewBinding(MyReplyCommentFragment target, View source) {
    this.target = target;

    target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReplyCommentFragment target = this.target;
    // A second unbind fails here, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoList = null;
  }
}
