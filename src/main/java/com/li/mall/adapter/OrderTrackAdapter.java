/*
 * Supplies rows to an AdapterView, one per LmExpressTime tracking entry, showing its content and
 * time. getView reuses rows through a ViewHolder kept in the row's tag, then styles each row by
 * position. Row 0 shows the layFirst icon layout with blue text, and every later row shows
 * laySecond with grey text.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.bean.LmExpressTime;
import com.li.mall.util.Utils;
import com.li.mall.view.RoundView;

import java.util.ArrayList;

public class OrderTrackAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LmExpressTime> mLmExPressTimeList;

    public OrderTrackAdapter(Context context, ArrayList<LmExpressTime> list) {
        mContext = context;
        // The list is passed through Utils.getNotNullList before being stored; getCount and
        // getView then call size and get on it directly.
        mLmExPressTimeList = Utils.getNotNullList(list);
    }

    @Override
    public int getCount() {
        return mLmExPressTimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLmExPressTimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the adapter offers no distinct item ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // With a null root, the layout_ attributes on the item layout's root are not applied
            // during inflation.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ordertrack_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            // Recycled rows carry the holder set at inflation, so the view lookups are not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility and colour are set on every call, because a recycled row that came from
        // position 0 would otherwise keep its first-row styling.
        setIconViewVisibility(holder.layFirst, holder.laySecond, position);
        LmExpressTime mLmExpressTime = mLmExPressTimeList.get(position);
        setTextColor(position, holder.tevContent, holder.tevTime);
        holder.tevContent.setText(mLmExpressTime.getContent());
        holder.tevTime.setText(mLmExpressTime.getTime());

        return convertView;
    }

    /**
     * 设置圆形图标的显示或隐藏
     */
    private void setIconViewVisibility(View viewDisplay, View viewHide, int position) {
        // Example: position 0 shows viewDisplay (layFirst) and hides viewHide (laySecond), and
        // position 3 does the reverse. GONE also frees the hidden layout's space.
        if (position == 0) {
            viewDisplay.setVisibility(View.VISIBLE);
            viewHide.setVisibility(View.GONE);
        } else {
            viewDisplay.setVisibility(View.GONE);
            viewHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据顺序给文本控件设置颜色
     */
    private void setTextColor(int position, TextView... textViews) {
        // Grey is the default and only position 0 gets blue. The varargs parameter lets one call
        // colour both the content view and the time view.
        int color = Color.parseColor("#999999");
        if (position == 0) {
            color = Color.parseColor("#4a90e2");
        }

        for (TextView tv : textViews) {
            tv.setTextColor(color);
        }
    }

    static class ViewHolder {
        @BindView(R.id.lay_round)
        FrameLayout layRound;
        @BindView(R.id.lay_first)
        RelativeLayout layFirst;
        @BindView(R.id.lay_secondRound)
        RoundView laySecondRound;
        @BindView(R.id.lay_second)
        RelativeLayout laySecond;
        @BindView(R.id.lay_icon)
        RelativeLayout layIcon;
        @BindView(R.id.tev_content)
        TextView tevContent;
        @BindView(R.id.tev_time)
        TextView tevTime;
        @BindView(R.id.view_divide)
        View viewDivide;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
