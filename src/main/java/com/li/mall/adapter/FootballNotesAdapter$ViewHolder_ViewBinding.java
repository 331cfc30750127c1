/*
 * Looks up each view of one football-notes row by its resource id and stores it in the matching
 * field of a FootballNotesAdapter.ViewHolder, then clears those fields on unbind.
 * ButterKnife.bind, called in the holder's constructor, finds this class by name and runs its
 * constructor with the holder and the inflated row. The ids and classes here must match the
 * holder's @BindView annotations field by field and the views in the item layout. unbind may run
 * at most once after construction.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class FootballNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private FootballNotesAdapter.ViewHolder target;

  /**
   * Each lookup searches the source subtree for the id and casts the view to the given class. If
   * the view is missing or of another type, it throws IllegalStateException and names the field
   * from the quoted string. So the row layout must hold all 23 ids with matching view types.
   */
  @UiThread
  public FootballNotesAdapter$ViewHolder_ViewBinding(FootballNotesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar, badge and three thumbnail fields are SimpleDraweeView, so the adapter can load
    // them by URI with setImageURI.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", SimpleDraweeView.class);
    target.tevPicNickname = Utils.findRequiredViewAsType(source, R.id.tev_pic_nickname, "field 'tevPicNickname'", TextView.class);
    target.imgUserBadge = Utils.findRequiredViewAsType(source, R.id.img_user_badge, "field 'imgUserBadge'", SimpleDraweeView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.layUserName = Utils.findRequiredViewAsType(source, R.id.lay_user_name, "field 'layUserName'", LinearLayout.class);
    target.layIdentifyUserinfo = Utils.findRequiredViewAsType(source, R.id.lay_identify_userinfo, "field 'layIdentifyUserinfo'", RelativeLayout.class);
    target.tevPicTitle = Utils.findRequiredViewAsType(source, R.id.tev_pic_title, "field 'tevPicTitle'", TextView.class);
    target.isTop = Utils.findRequiredViewAsType(source, R.id.isTop, "field 'isTop'", ImageView.class);
    target.isHot = Utils.findRequiredViewAsType(source, R.id.isHot, "field 'isHot'", ImageView.class);
    target.isBest = Utils.findRequiredViewAsType(source, R.id.isBest, "field 'isBest'", ImageView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.tevContentDesc = Utils.findRequiredViewAsType(source, R.id.tev_content_desc, "field 'tevContentDesc'", TextView.class);
    target.imgPicOne = Utils.findRequiredViewAsType(source, R.id.img_pic_one, "field 'imgPicOne'", SimpleDraweeView.class);
    target.frameayoutImgOne = Utils.findRequiredViewAsType(source, R.id.frameayout_img_one, "field 'frameayoutImgOne'", FrameLayout.class);
    target.imgPicTwo = Utils.findRequiredViewAsType(source, R.id.img_pic_two, "field 'imgPicTwo'", SimpleDraweeView.class);
    target.frameayoutImgTwo = Utils.findRequiredViewAsType(source, R.id.frameayout_img_two, "field 'frameayoutImgTwo'", FrameLayout.class);
    target.imgPicThree = Utils.findRequiredViewAsType(source, R.id.img_pic_three, "field 'imgPicThree'", SimpleDraweeView.class);
    target.tevPicNum = Utils.findRequiredViewAsType(source, R.id.tev_pic_num, "field 'tevPicNum'", TextView.class);
    target.frameayoutImgThree = Utils.findRequiredViewAsType(source, R.id.frameayout_img_three, "field 'frameayoutImgThree'", FrameLayout.class);
    target.linearImg = Utils.findRequiredViewAsType(source, R.id.linear_img, "field 'linearImg'", LinearLayout.class);
    target.tevCreateTime = Utils.findRequiredViewAsType(source, R.id.tev_createTime, "field 'tevCreateTime'", TextView.class);
    target.tevCommentNum = Utils.findRequiredViewAsType(source, R.id.tev_comment_num, "field 'tevCommentNum'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
  }

  /**
   * Drops the holder's view references so the holder no longer keeps the row's views. A second
   * call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FootballNotesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above fires on any later call, even though
    // the fields are cleared below.
    this.target = null;

    target.imgUserAvatar = null;
    target.tevPicNickname = null;
    target.imgUserBadge = null;
    target.imgLevel = null;
    target.layUserName = null;
    target.layIdentifyUserinfo = null;
    target.tevPicTitle = null;
    target.isTop = null;
    target.isHot = null;
    target.isBest = null;
    target.llLabel = null;
    target.tevContentDesc = null;
    target.imgPicOne = null;
    target.frameayoutImgOne = null;
    target.imgPicTwo = null;
    target.frameayoutImgTwo = null;
    target.imgPicThree = null;
    target.tevPicNum = null;
    target.frameayoutImgThree = null;
    target.linearImg = null;
    target.tevCreateTime = null;
    target.tevCommentNum = null;
    target.linearAll = null;
  }
}
