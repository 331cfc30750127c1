/*
 * Connects FootballNotesFragment's bound fields to its layout and sends fab clicks to the
 * fragment's onClick. The constructor looks up the list and the fab by id, failing when either is
 * missing or of the wrong type, and wraps the click handler in a debouncing listener. unbind works
 * only once: it nulls the fields and removes the click listener, and a second call throws.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.DragFloatActionButton;

import me.maxwin.view.XListView;

public class FootballNotesFragment_ViewBinding implements Unbinder {
  private FootballNotesFragment target;

  /**
   * Keeps the fab view so unbind can remove its listener after target.fab has been cleared.
   */
  private View view2131296480;

  @UiThread
  public FootballNotesFragment_ViewBinding(final FootballNotesFragment target, View source) {
    this.target = target;

    View view;
    target.xListView = Utils.findRequiredViewAsType(source, R.id.football_notes_list, "field 'xListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", DragFloatActionButton.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootballNotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.fab = null;

    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
