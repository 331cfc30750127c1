/*
 * Looks up the fragment's three view fields in the given root and sends add-answer clicks to the
 * fragment's onClick. unbind clears the fields and the listener, and it may run only once.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

public class AddNewVoteFragment_ViewBinding implements Unbinder {
  private AddNewVoteFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View btnAddAnswerView;

  @UiThread
  public AddNewVoteFragment_ViewBinding(final AddNewVoteFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view has another type.
    target.editVoteTitle = Utils.findRequiredViewAsType(source, R.id.edit_vote_title, "field 'editVoteTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_answer, "field 'btnAddAnswer' and method 'onClick'");
    target.btnAddAnswer = Utils.castView(view, R.id.btn_add_answer, "field 'btnAddAnswer'", TextView.class);
    btnAddAnswerView = view;
    // A debouncing listener drops rapid repeated taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.layEdit = Utils.findRequiredViewAsType(source, R.id.lay_edit, "field 'layEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewVoteFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editVoteTitle = null;
    target.btnAddAnswer = null;
    target.layEdit = null;

    // Removing the listener stops the button from keeping the fragment reachable.
    btnAddAnswerView.setOnClickListener(null);
    btnAddAnswerView = null;
  }
}
