/*
 * Shows shipment tracking entries as a vertical timeline, one row per entry with its location. The
 * first row is styled as the current step: blue point, blue text and its upward line hidden. Every
 * later row gets a gray point, dark text and a visible upward line. Rows are recycled through a
 * ViewHolder kept as the view's tag, and ButterKnife fills the holder's fields when it is built.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.bean.LmLogistics;
import com.li.mall.util.Utils;

import java.util.ArrayList;

/**
 * 物流
 */
public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LmLogistics> lmLogisticses;

    public LogisticsAdapter(Context context, ArrayList<LmLogistics> lmLogisticses) {
        this.context = context;
        // The list is passed through Utils.getNotNullList before being stored. getCount and
        // getView read only this stored reference.
        this.lmLogisticses = Utils.getNotNullList(lmLogisticses);
    }

    @Override
    public int getCount() {
        return lmLogisticses.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position. Entry data is reached only
        // through lmLogisticses inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. The row is inflated with the
        // parent, so the parent's layout params apply, but with attachToRoot false so the ListView
        // adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.location.setText(lmLogisticses.get(position).getLocation());
        // Both branches set every styled property because rows are recycled. For example, a row
        // first drawn at position 0 has upLine hidden. If it is reused at position 3, the else
        // branch must make upLine visible and repaint it gray.
        if (position == 0){
            holder.upLine.setVisibility(View.INVISIBLE);
            holder.point.setBackgroundResource(R.mipmap.logistics_blue_point);
            holder.location.setTextColor(Color.parseColor("#00bfff"));
            holder.time.setTextColor(Color.parseColor("#00bfff"));
        } else {
            holder.upLine.setVisibility(View.VISIBLE);
            holder.point.setBackgroundResource(R.mipmap.logistics_gray_point);
            holder.location.setTextColor(Color.parseColor("#070707"));
            holder.time.setTextColor(Color.parseColor("#070707"));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.up_line)
        ImageView upLine;
        @BindView(R.id.point)
        ImageView point;
        @BindView(R.id.down_line)
        ImageView downLine;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
