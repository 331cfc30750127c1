/*
 * Fills the four view fields of a HelpContentAdapter.ViewHolder from one inflated help row by id,
 * and sets them back to null on unbind. A missing or mistyped view makes the constructor throw
 * IllegalStateException naming the field, and a second unbind throws because target is already
 * cleared.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class HelpContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. Any later unbind checks for that null.
   */
  private HelpContentAdapter.ViewHolder target;

  @UiThread
  public HelpContentAdapter$ViewHolder_ViewBinding(HelpContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.helpTitle = Utils.findRequiredViewAsType(source, R.id.help_title, "field 'helpTitle'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.layHelpTitle = Utils.findRequiredViewAsType(source, R.id.lay_help_title, "field 'layHelpTitle'", RelativeLayout.class);
    target.helpContent = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'helpContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpTitle = null;
    target.imgArrow = null;
    target.layHelpTitle = null;
    target.helpContent = null;
  }
}
