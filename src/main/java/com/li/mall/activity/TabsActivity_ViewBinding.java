/*
 * Connects a TabsActivity to its views by looking up the title, the tab row and the pager by id
 * and storing them in the activity's fields, and sends clicks on the back text to onBack. The
 * binding holds its target until unbind, which clears those fields and the listener; calling
 * unbind a second time throws.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the view fields of TabsActivity (and of the screens built on it) by id and its back click.
 */
public class TabsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks that the bindings were already cleared.
   */
  private TabsActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View txtBackView;

  @UiThread
  public TabsActivity_ViewBinding(TabsActivity target) {
    // Searches the whole window, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabsActivity_ViewBinding(final TabsActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, and the
    // message names the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    txtBackView = view;
    // The debouncing listener drops a click that comes too soon after one already handled, so a
    // quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rgTab = null;
    target.vpFragments = null;

    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
