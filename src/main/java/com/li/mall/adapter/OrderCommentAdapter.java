/*
 * Lets the user rate and comment on each order item in a list. The constructor creates one
 * LmProductComment for each order item, holding that item's item ID and order ID, in a list that
 * runs parallel to the items. getView restores the row's text and rating from that list and
 * attaches listeners that write edits back to the entry at the same position, so typed input
 * survives row recycling. getLmProductComments hands the collected entries to the caller.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.LmProductComment;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class OrderCommentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LmOrderItem> lmOrderItems;
    /**
     * Index i belongs to order item i. Within this class, entries are added only in the
     * constructor, once for each item.
     */
    private ArrayList<LmProductComment>lmProductComments=new ArrayList<>();

    public OrderCommentAdapter(Context context, ArrayList<LmOrderItem> lmOrderItems) {
        this.context = context;
        this.lmOrderItems = Utils.getNotNullList(lmOrderItems);
        for(LmOrderItem orderItem:this.lmOrderItems){
            LmProductComment lmProductComment=new LmProductComment();
            lmProductComment.setItemId(orderItem.getItemId());
            lmProductComment.setOrderId(orderItem.getOrderId());
            lmProductComments.add(lmProductComment);
        }
    }

    @Override
    public int getCount() {
        return lmOrderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return lmOrderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LmOrderItem lmOrderItem=lmOrderItems.get(position);

        holder.imagePro.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmOrderItem.getThumbnail(), true));

        // Drop the previous bind's watcher before restoring this item's text, so neither the
        // restored text nor later typing is written into another entry.
        if (holder.commentWatcher != null) {
            holder.etComment.removeTextChangedListener(holder.commentWatcher);
        }
        // The text comes from the stored entry, not from the view, so a recycled EditText shows
        // this item's comment instead of the one it showed last.
        holder.etComment.setText(lmProductComments.get(position).getComment());
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is fixed when the watcher is created, so typing goes to this row's
                // entry until the next bind replaces the watcher.
                lmProductComments.get(position).setComment(s.toString());
            }
        };
        holder.etComment.addTextChangedListener(holder.commentWatcher);

        // Clearing the listener first keeps setRating from reporting the restored score into the
        // entry of the item this row showed before.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        holder.ratingBar.setRating(lmProductComments.get(position).getScore());
        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float f, boolean b) {
                // The float rating is truncated to an int, so 3.5 stars is stored as 3.
                lmProductComments.get(position).setScore((int) f);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_pro)
        SimpleDraweeView imagePro;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.et_comment)
        EditText etComment;
        /**
         * The watcher currently attached to etComment, kept so that the next bind can remove it.
         */
        TextWatcher commentWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so it reflects every edit made so far.
     */
    public ArrayList<LmProductComment> getLmProductComments() {
        return lmProductComments;
    }
}
