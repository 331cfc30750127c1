/*
 * Fills and clears the two ButterKnife fields of FootballNotesDetailsActivity, the comment list
 * and the comment input, by looking them up under a root view.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class FootballNotesDetailsActivity_ViewBinding implements Unbinder {
  private FootballNotesDetailsActivity target;

  @UiThread
  public FootballNotesDetailsActivity_ViewBinding(FootballNotesDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootballNotesDetailsActivity_ViewBinding(FootballNotesDetailsActivity target,
      View source) {
    this.target = target;

    target.commentListview = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentListview'", XListView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'editContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootballNotesDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListview = null;
    target.editContent = null;
  }
}
