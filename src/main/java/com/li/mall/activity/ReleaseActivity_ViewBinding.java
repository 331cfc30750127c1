/*
 * Wires ReleaseActivity's views for ButterKnife. It assigns the title field, the rich editor and
 * three toolbar images, and routes clicks on five ids to the activity's onClick. Each clickable
 * view is also kept in a field of this binding so unbind can detach its listener. Back and share
 * get a listener but no activity field. Construction must follow setContentView, and unbind can
 * succeed only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.rich.view.MyRichView;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View addImageView;
  private View addCameraView;
  private View addOptionView;
  private View imgBackView;
  private View imgShareView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.richView = Utils.findRequiredViewAsType(source, R.id.richview, "field 'richView'", MyRichView.class);
    // view is reused for each lookup. findRequiredView fetches it, castView checks its type for
    // the activity field, and the raw view is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onClick'");
    target.addImage = Utils.castView(view, R.id.add_image, "field 'addImage'", ImageView.class);
    addImageView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the main
    // thread's next pass. It then forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_camera, "field 'addCamera' and method 'onClick'");
    target.addCamera = Utils.castView(view, R.id.add_camera, "field 'addCamera'", ImageView.class);
    addCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_option, "field 'addOption' and method 'onClick'");
    target.addOption = Utils.castView(view, R.id.add_option, "field 'addOption'", ImageView.class);
    addOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Back and share have no activity fields, so only the method appears in the description used
    // for the missing-view error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.richView = null;
    target.addImage = null;
    target.addCamera = null;
    target.addOption = null;

    // Listeners are removed before the view references are dropped, so a later click can no longer
    // reach the unbound activity.
    addImageView.setOnClickListener(null);
    addImageView = null;
    addCameraView.setOnClickListener(null);
    addCameraView = null;
    addOptionView.setOnClickListener(null);
    addOptionView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
