/*
 * Feeds a list widget with message rows built from a UserMsgEntity list that the adapter owns.
 * Callers push pages in through addAllData. getView inflates a row, or reuses a recycled one, and
 * fills it through a cached ViewHolder. resetUnReadCount flips unread entries to read. Both
 * mutators call notifyDataSetChanged, so the list redraws from the same mDataList.
 */
package com.li.mall.hx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.hx.entity.UserMsgEntity;
import com.li.mall.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Starts empty and is never reassigned, only cleared and appended, so getCount and getItem
     * always read this one list instance.
     */
    private List<UserMsgEntity> mDataList = new ArrayList<UserMsgEntity>();

    public MessageItemAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * When isRefresh is true, the held rows are replaced by dataList; when false, dataList is
     * appended, e.g. 10 held plus 5 given gives 15. A null dataList makes addAll throw, after any
     * clear has already run.
     */
    public void addAllData(List<UserMsgEntity> dataList, boolean isRefresh) {
        if (isRefresh) {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public UserMsgEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // ViewHolder stored as the tag. A recycled row reuses the tag and skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_show_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserMsgEntity entity = getItem(position);
        holder.mTvTitle.setText(entity.msgtitle);
        ImageUtils.showImage(holder.mIvImage, entity.image);
        // isLook 0 shows the dot and any other value hides it. INVISIBLE keeps the dot's space, so
        // the row layout does not shift between read and unread.
        holder.readDot.setVisibility(entity.isLook == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mTvTime.setText(entity.msgdate);
        holder.mTvContent.setText(entity.msgtargehtml);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        ImageView mIvImage;
        View readDot;
        TextView mTvTime;
        TextView mTvContent;

        public ViewHolder(View itemView) {
            this.mTvTitle = itemView.findViewById(R.id.id_tv_title);
            this.mIvImage = itemView.findViewById(R.id.id_iv_image);
            this.readDot = itemView.findViewById(R.id.id_view_dot);
            this.mTvTime = itemView.findViewById(R.id.id_tv_time);
            this.mTvContent = itemView.findViewById(R.id.id_tv_content);
        }
    }

    /**
     * Changes the held entries in memory only, setting each 0 to 1 and leaving other values
     * untouched, then redraws so the unread dots hide.
     */
    public void resetUnReadCount() {
        for (UserMsgEntity entity : mDataList) {
            if (entity.isLook == 0) {
                entity.isLook = 1;
            }
        }
        notifyDataSetChanged();
    }

}
