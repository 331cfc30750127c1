/*
 * Connects an IdentifyListFragment layout to the fragment's fields and sends taps on two layouts
 * to the fragment's onClick(View). The constructor finds each required view by id and casts it;
 * ButterKnife throws if one is missing. The two clickable views are also kept in this object so
 * unbind can take their listeners off later. unbind clears the fragment's fields and listeners,
 * and it may run only once.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.li.mall.R;

public class IdentifyListFragment_ViewBinding implements Unbinder {
  private IdentifyListFragment target;

  /**
   * Kept here because the fragment's own field is set to null in unbind before the listener is
   * removed.
   */
  private View viewLayIdentifyRule;

  private View viewLayApplyIdentify;

  @UiThread
  public IdentifyListFragment_ViewBinding(final IdentifyListFragment target, View source) {
    this.target = target;

    View view;
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
    target.tevIdentifyHelp = Utils.findRequiredViewAsType(source, R.id.tev_identify_help, "field 'tevIdentifyHelp'", TextView.class);
    target.applyIdentify = Utils.findRequiredViewAsType(source, R.id.apply_identify, "field 'applyIdentify'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once, then cast
    // and wired.
    view = Utils.findRequiredView(source, R.id.lay_identify_rule, "field 'layIdentifyRule' and method 'onClick'");
    target.layIdentifyRule = Utils.castView(view, R.id.lay_identify_rule, "field 'layIdentifyRule'", LinearLayout.class);
    viewLayIdentifyRule = view;
    // The debouncing listener merges quick repeated taps into one call; both layouts share
    // onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_apply_identify, "field 'layApplyIdentify' and method 'onClick'");
    target.layApplyIdentify = Utils.castView(view, R.id.lay_apply_identify, "field 'layApplyIdentify'", LinearLayout.class);
    viewLayApplyIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyListFragment target = this.target;
    // target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
    target.tevIdentifyHelp = null;
    target.applyIdentify = null;
    target.layIdentifyRule = null;
    target.layApplyIdentify = null;

    // Removing the listeners means the views stop holding anonymous listeners that reference the
    // fragment.
    viewLayIdentifyRule.setOnClickListener(null);
    viewLayIdentifyRule = null;
    viewLayApplyIdentify.setOnClickListener(null);
    viewLayApplyIdentify = null;
  }
}
