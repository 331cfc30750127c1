/*
 * Feeds a five-cell grid of order-status shortcuts. Each cell has a fixed title and icon and an
 * optional count badge. Badge counts come from a map keyed by status number. refresh swaps in a
 * new map and makes the grid redraw every cell through getView.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;

import java.util.HashMap;

public class MineOrderStatusAdapter extends BaseAdapter {
    private Context context;
    private HashMap<String, Object> map;
    /**
     * Runs parallel to icons, so index i of both arrays describes cell i. getCount uses this
     * array's length, so the two arrays must keep the same length.
     */
    private String[] title_strings = {
            "待付款",
            "待发货",
            "待收货",
            "待评价",
            "退款/售后",
    };
    private int[] icons = {
            R.mipmap.mine_order_pay,
            R.mipmap.mine_order_deliver,
            R.mipmap.mine_order_delivery,
            R.mipmap.mine_order_evaluation,
            R.mipmap.mine_order_return};

    public MineOrderStatusAdapter(Context context, HashMap<String, Object> map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public int getCount() {
        return title_strings.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_order_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtTitle.setText(title_strings[position]);
        holder.icon.setImageResource(icons[position]);
        // With a null or empty map, every badge is hidden. Otherwise the cell position is the
        // status key, except that cell 4 reads key "6". Position is changed only after the title
        // and icon are set, so those still use the cell index. For example, 2.0 under "6" shows
        // "2" on the fifth cell, and 0.0 hides the badge. Each key read must hold a Double.
        if (map == null || map.size() == 0) {
            holder.txtCount.setVisibility(View.GONE);
        } else {
            //Map的key为对应的status,value为数量
            if (position == 4)
                position = 6;
            if (((Double) map.get(String.valueOf(position))).intValue() == 0)
                holder.txtCount.setVisibility(View.GONE);
            else {
                holder.txtCount.setVisibility(View.VISIBLE);
                holder.txtCount.setText(((Double) map.get(String.valueOf(position))).intValue() + "");
            }
        }
        return convertView;
    }

    /**
     * @param map 刷新角标 Map的key为对应的status,value为数量
     */
    public void refresh(HashMap<String, Object> map) {
        // notifyDataSetChanged makes the grid call getView again, so the new counts appear.
        this.map = map;
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_count)
        TextView txtCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
