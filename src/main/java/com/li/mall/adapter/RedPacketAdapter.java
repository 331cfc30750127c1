/*
 * Feeds a list widget with coupon rows, each showing a coupon's discount price, name and
 * description from a list the caller hands to setData. getCount and getItem treat a missing list
 * as empty. getView reuses recycled rows through a holder kept in the view's tag, so the three
 * TextViews are looked up only once per inflated row.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.CouponChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情adapter
 */

public class RedPacketAdapter extends BaseAdapter {

    private List<CouponChildBean> couponChildBeans;
    private Context mContext;


    public RedPacketAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then asks the widget to redraw
     * with it.
     */
    public void setData(List<CouponChildBean> couponChildBeans) {
        this.couponChildBeans = couponChildBeans;
        notifyDataSetChanged();
    }

    /**
     * Creates and keeps an empty list when none is set, so callers never get null; items added to
     * the returned list become adapter data and show after the next refresh.
     */
    public List<CouponChildBean> getData() {
        if (couponChildBeans == null) {
            couponChildBeans = new ArrayList<>();
        }
        return couponChildBeans;
    }

    @Override
    public int getCount() {
        return couponChildBeans == null ? 0 : couponChildBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return couponChildBeans == null ? null : couponChildBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the layout's own size parameters apply
            // while the widget adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_red_packet, parent, false);
            holder = new ViewHolder();

            holder.tvCouponPrice = (TextView) convertView.findViewById(R.id.tv_coupon_price);
            holder.tvCouponName = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.tvCouponDesc = (TextView) convertView.findViewById(R.id.tv_coupon_desc);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so no findViewById calls are
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is read directly here, since getCount returns 0 for a null list and then no
        // rows are asked for.
        CouponChildBean couponChildBean = couponChildBeans.get(position);

        holder.tvCouponPrice.setText(couponChildBean.getDiscountPrice());
        holder.tvCouponName.setText(couponChildBean.getName());
        holder.tvCouponDesc.setText(couponChildBean.getDesc());

        return convertView;
    }

    /**
     * Caches a row's three TextViews; it is stored in the row's tag when the row is first
     * inflated.
     */
    class ViewHolder {
        TextView tvCouponPrice;
        TextView tvCouponName;
        TextView tvCouponDesc;
    }
}
