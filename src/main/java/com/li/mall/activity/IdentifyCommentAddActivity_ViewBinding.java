/*
 * Binds IdentifyCommentAddActivity's five annotated views from a source view and attaches
 * debounced click listeners to the back image and the action text, both calling the activity's
 * onClick. Only those two views are stored, since unbind must detach their listeners; unbind then
 * nulls every field and the target, and a second call throws.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

public class IdentifyCommentAddActivity_ViewBinding implements Unbinder {
  private IdentifyCommentAddActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296640;

  private View view2131297424;

  @UiThread
  public IdentifyCommentAddActivity_ViewBinding(IdentifyCommentAddActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyCommentAddActivity_ViewBinding(final IdentifyCommentAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks img_back, so a missing view surfaces immediately
    // rather than at the first click.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onClick'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridView.class);
    target.editTalk = Utils.findRequiredViewAsType(source, R.id.edit_talk, "field 'editTalk'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyCommentAddActivity target = this.target;
    // Guards against unbinding twice, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.gridPhoto = null;
    target.editTalk = null;

    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
  }
}
