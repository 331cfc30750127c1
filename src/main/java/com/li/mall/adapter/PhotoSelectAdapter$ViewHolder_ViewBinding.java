/*
 * Fills the photo and delete-button fields of a PhotoSelectAdapter.ViewHolder from one grid item,
 * and clears them again on unbind.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class PhotoSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoSelectAdapter.ViewHolder target;

  @UiThread
  public PhotoSelectAdapter$ViewHolder_ViewBinding(PhotoSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if img_photo or img_delete is absent from the item or is not of the requested view
    // class.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", SimpleDraweeView.class);
    target.deleteImageVIew = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'deleteImageVIew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.deleteImageVIew = null;
  }
}
