/*
 * Binds PhotoBrowseActivity's four views and routes clicks on the back icon and the action text to
 * the activity's onClick, where the view id chooses between finishing and deleting. The two
 * clickable views are kept in fields so unbind can remove their listeners as well as null the
 * activity's fields. A second unbind throws because the target is cleared first.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  /**
   * Held only so unbind can detach the click listeners; set in the constructor and nulled in
   * unbind.
   */
  private View imgBackView;
  private View txtActionView;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(final PhotoBrowseActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps because the raw view is also needed here for the
    // listener and for imgBackView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener is ButterKnife's filter for rapid repeated clicks; both listeners
    // pass the clicked view on, so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onClick'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    txtActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerDelete = Utils.findRequiredViewAsType(source, R.id.viewpager_delete, "field 'viewpagerDelete'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.viewpagerDelete = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold through target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtActionView.setOnClickListener(null);
    txtActionView = null;
  }
}
