package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

/**
 * Binds listView to FollowArticleFragment.listView; a missing view or wrong type throws. unbind() works once,
 * and a second call throws.
 */
public class FollowArticleFragment_ViewBinding implements Unbinder {
  private FollowArticleFragment target;

  @UiThread
  public FollowArticleFragment_ViewBinding(FollowArticleFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
