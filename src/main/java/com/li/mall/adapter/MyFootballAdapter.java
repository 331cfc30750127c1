/*
 * Feeds a list view with football-note rows built from FootballItem objects. getView reuses a
 * recycled row when it is given one; otherwise it inflates the layout, binds a ViewHolder through
 * ButterKnife and keeps the holder as the row's tag. It then fills the row from the item and the
 * item's creator. Tapping the edit text passes the fragment and the item to
 * ReleaseActivity.editFootball, and tapping the row opens FootballNotesDetailsActivity with the
 * item's ID.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.FootballNotesDetailsActivity;
import com.li.mall.activity.ReleaseActivity;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.util.FileUtils;
import com.li.mall.util.UserUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyFootballAdapter extends BaseAdapter {
    /**
     * Kept for the edit action, which is handed the fragment rather than a context.
     */
    private Fragment fg;
    private Context mContext;
    private List<FootballItem> footballNoteListses;
    private LayoutInflater mInflater;


    public MyFootballAdapter(Fragment fg, ArrayList<FootballItem> noteListses) {
        this.fg = fg;
        // The context is taken from the fragment once, at construction, and reused for inflating
        // rows and for starting the details screen.
        this.mContext = fg.getContext();
        this.footballNoteListses = Utils.getNotNullList(noteListses);
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return footballNoteListses.size();
    }

    @Override
    public FootballItem getItem(int position) {
        return footballNoteListses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so positions, not IDs, tell the items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_my_football, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled view skip the view lookups in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FootballItem lists = footballNoteListses.get(position);

        if (lists != null) {
            // Each marker shows only when its flag equals 1, and any other value hides it. Because
            // every bind sets all three, a recycled row does not keep the previous item's markers.
            holder.isTop.setVisibility(lists.getIsTop()==1?View.VISIBLE:View.GONE);
            holder.isHot.setVisibility(lists.getIsHot()==1?View.VISIBLE:View.GONE);
            holder.isBest.setVisibility(lists.getIsBest()==1?View.VISIBLE:View.GONE);
            holder.tevPicNickname.setText(UserUtils.getNickName(lists.getCreater().getNickname()));

            String imageUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, lists.getCreater().getAvatar(), true);
            holder.imgUserAvatar.setImageURI(imageUrl);
            // An empty or null badge hides the badge image. Otherwise the badge URL is built the
            // same way as the avatar's, but with the badge file type.
            if (! TextUtils.isEmpty(lists.getCreater().getBadge())) {
                holder.imgUserBadge.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BADGE, lists.getCreater().getBadge(), true));
                holder.imgUserBadge.setVisibility(View.VISIBLE);
            } else
                holder.imgUserBadge.setVisibility(View.GONE);
            UserUtils.setLevel(lists.getCreater().getLevelname(), holder.imgLevel);
            holder.tevPicTitle.setText(lists.getTitle());
            holder.tevCreateTime.setText(lists.getCreateTime());
            // Prefixed with a space, so a count of 12 shows as " 12".
            holder.tevCommentNum.setText(" " + lists.getCommentNum());
            // Both listeners are set again on every bind, so a recycled row acts on the item now
            // at this position, which is captured as the final variable lists.
            holder.txtEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReleaseActivity.editFootball(fg,lists);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FootballNotesDetailsActivity.startAct(mContext, lists.getId());
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_user_avatar)
        SimpleDraweeView imgUserAvatar;
        @BindView(R.id.tev_pic_nickname)
        TextView tevPicNickname;
        @BindView(R.id.img_user_badge)
        SimpleDraweeView imgUserBadge;
        @BindView(R.id.img_level)
        ImageView imgLevel;
        @BindView(R.id.lay_user_name)
        LinearLayout layUserName;
        @BindView(R.id.txt_edit)
        TextView txtEdit;
        @BindView(R.id.tev_pic_title)
        TextView tevPicTitle;
        @BindView(R.id.isTop)
        ImageView isTop;
        @BindView(R.id.isHot)
        ImageView isHot;
        @BindView(R.id.isBest)
        ImageView isBest;
        @BindView(R.id.ll_label)
        LinearLayout llLabel;
        @BindView(R.id.tev_createTime)
        TextView tevCreateTime;
        @BindView(R.id.tev_comment_num)
        TextView tevCommentNum;
        @BindView(R.id.linear_all)
        LinearLayout linearAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
