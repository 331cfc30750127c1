/*
 * Looks up the fragment's list view in the given root. unbind clears that field and may run only
 * once.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class EssayFragment_ViewBinding implements Unbinder {
  private EssayFragment target;

  @UiThread
  public EssayFragment_ViewBinding(EssayFragment target, View source) {
    this.target = target;

    // A required lookup fails at bind time if essay_list is missing or is not an XListView.
    target.essayList = Utils.findRequiredViewAsType(source, R.id.essay_list, "field 'essayList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayFragment target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.essayList = null;
  }
}
