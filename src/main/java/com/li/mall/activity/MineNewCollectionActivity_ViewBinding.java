/*
 * Binds MineNewCollectionActivity's title and list fields and routes taps on the back image to its
 * onClick. The one-argument constructor uses the window's decor view as source. The back view is
 * kept so that unbind can remove its listener as well as clear the fields and the target.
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

import me.maxwin.view.XListView;

public class MineNewCollectionActivity_ViewBinding implements Unbinder {
  private MineNewCollectionActivity target;

  private View imgBackView;

  @UiThread
  public MineNewCollectionActivity_ViewBinding(MineNewCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineNewCollectionActivity_ViewBinding(final MineNewCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listProductCollection = Utils.findRequiredViewAsType(source, R.id.list_product_collection, "field 'listProductCollection'", XListView.class);
    // findRequiredView fails if the view is missing. The click goes through
    // DebouncingOnClickListener, which ignores further taps that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNewCollectionActivity target = this.target;
    // Only one unbind is allowed; a second one throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listProductCollection = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
