/*
 * Looks up the four fields of EvaluationFragment in the given root, each one required and checked
 * for type. unbind clears all of them and the stored target, and a second call throws.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;

  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from source or the view has an
    // unexpected type.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.ac_content_frag_viewpager, "field 'vpFragments'", ViewPager.class);
    target.rbIdentify = Utils.findRequiredViewAsType(source, R.id.rb_identify, "field 'rbIdentify'", RadioButton.class);
    target.rbPhoto = Utils.findRequiredViewAsType(source, R.id.rb_photo, "field 'rbPhoto'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationFragment target = this.target;
    // The target is set to null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.vpFragments = null;
    target.rbIdentify = null;
    target.rbPhoto = null;
  }
}
