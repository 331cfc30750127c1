/*
 * Binds GalleryActivity's title, grid and done views by id and routes taps on done and back to its
 * onClick. The one-argument constructor binds against the window's decor view. Listeners are
 * debouncing, so rapid repeat taps are dropped. The bound views are kept so unbind can detach
 * their listeners.
 */
package com.li.mall.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the view fields of GalleryActivity by id and its back and done clicks.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View txtBackView;

  private View txtActionView;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.gridGallery = Utils.findRequiredViewAsType(source, R.id.grid_gallery, "field 'gridGallery'", GridView.class);
    // txt_action is both a field and a click target, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onClick'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    txtActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // txt_back has no field; it is kept only to remove its listener later.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onClick'");
    txtBackView = view;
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
    GalleryActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAction = null;
    target.gridGallery = null;

    // Detaching the listeners drops their reference to the activity.
    txtActionView.setOnClickListener(null);
    txtActionView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
