/*
 * Lists top-level categories as a menu with one highlighted row, tracked by mSelectIndex, which
 * starts at 0. Clicking a row's name stores its position and redraws the list so the highlight
 * moves. It then reports the position to the optional NameSelectListener.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.bean.LmCategory;

import java.util.ArrayList;
import java.util.List;

public class MenuParentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference. That list is
     * shared, not copied, so later changes to it appear after notifyDataSetChanged.
     */
    private List<LmCategory> mNameStrList = new ArrayList<>();
    private int mSelectIndex = 0;
    private LayoutInflater inflater;
    private NameSelectListener mListener;

    public MenuParentAdapter(Context context, List<LmCategory> mList) {
        this.mContext = context;
        this.mNameStrList = mList;
        inflater = LayoutInflater.from(this.mContext);
    }

    public void setListener(NameSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mNameStrList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_menu_parent,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Both colours are set explicitly because recycled rows may still carry the highlight from
        // an earlier position.
        if(mSelectIndex == position){
            holder.nameView.setBackgroundColor(Color.parseColor("#1abf9a"));
        }else{
            holder.nameView.setBackgroundColor(Color.parseColor("#191919"));
        }
        holder.nameView.setText(mNameStrList.get(position).getCategoryName());
        // A fresh listener is attached on every bind and captures this call's position. A recycled
        // row therefore always reports the position it currently shows.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectIndex = position;
                // The list is redrawn before the listener is told, so the new highlight is already
                // requested when onSelect runs.
                notifyDataSetChanged();
                if(mListener != null){
                    mListener.onSelect(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tev_name)
        TextView nameView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the index into the category list of the row just clicked.
     */
    public interface NameSelectListener{
        void onSelect(int position);
    }
}
