/*
 * Binds AddNewVoteActivity to its layout. The title field is looked up, and the back and done
 * views get debounced listeners that call onBack and onDone. unbind clears the field, removes both
 * listeners and the stored views, and can run only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the title of AddNewVoteActivity by id and its back and done clicks.
 */
public class AddNewVoteActivity_ViewBinding implements Unbinder {
  private AddNewVoteActivity target;

  private View txtBackView;

  private View txtActionView;

  @UiThread
  public AddNewVoteActivity_ViewBinding(AddNewVoteActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewVoteActivity_ViewBinding(final AddNewVoteActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not a TextView, so a broken
    // layout fails here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_action, "method 'onDone'");
    txtActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewVoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything is cleared, so a second unbind throws at the check above.
    this.target = null;

    target.txtTitle = null;

    txtBackView.setOnClickListener(null);
    txtBackView = null;
    txtActionView.setOnClickListener(null);
    txtActionView = null;
  }
}
