/*
 * Lists product reviews, one LmItemEvaluate per row. Each row shows the reviewer's avatar,
 * nickname, optional badge, level icon, review time, comment text and star score. getView reuses
 * rows through a holder kept in the view tag and refills every field on each call, so recycled
 * rows show only the current review.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.bean.LmItemEvaluate;
import com.li.mall.util.DateUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.UserUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class ProductCommentAdapter extends BaseAdapter{

    private ArrayList<LmItemEvaluate> list;
    private Context context;

    public ProductCommentAdapter(Context context,ArrayList<LmItemEvaluate> list) {
        this.context = context;
        this.list = Utils.getNotNullList(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the typed entry, which getView reads directly.
     */
    @Override
    public LmItemEvaluate getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching to it, so the layout params of the
            // row's root are resolved for the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        LmItemEvaluate itemEvaluate = getItem(position);
        // getUser is dereferenced several times in this method, so it must not be null for any
        // entry.
        holder.tevPicNickname.setText(UserUtils.getNickName(itemEvaluate.getUser().getNickname()));
        // Creation time is formatted as MM-dd HH:mm, which leaves out the year.
        holder.tevCommentTime.setText(DateUtils.getFormatTime(itemEvaluate.getCreateTime(), "MM-dd HH:mm"));
        String avatar = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, itemEvaluate.getUser().getAvatar(), true);
        holder.imgUserAvatar.setImageURI(avatar);

        //设置徽章
        if(!TextUtils.isEmpty(itemEvaluate.getUser().getBadge())){
            // The badge is loaded only when the badge string is non-empty. The else branch hides
            // it so a recycled row does not keep another reviewer's badge.
            holder.imgUserBadge.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BADGE,itemEvaluate.getUser().getBadge(), true));
            holder.imgUserBadge.setVisibility(View.VISIBLE);
        }else {
            holder.imgUserBadge.setVisibility(View.GONE);
        }

        //设置等级
        UserUtils.setLevel(itemEvaluate.getUser().getLevelname(), holder.imgLevel);

        holder.txtComment.setText(itemEvaluate.getComment());

        // The score is passed straight to the RatingBar as its number of stars.
        holder.ratingBar.setRating(itemEvaluate.getScore());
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
        @BindView(R.id.tev_comment_time)
        TextView tevCommentTime;
        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
