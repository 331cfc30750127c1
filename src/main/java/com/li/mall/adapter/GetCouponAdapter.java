/*
 * Lists coupons the user can claim. Each row shows price, name, spend threshold, validity range,
 * and either a claim button or a claimed mark. When a logged-in user taps the claim button, a
 * request from ServerUtils.reveiceCoupon is queued through LiMallApplication.addRequest. On
 * success, each coupon with that id is marked claimed, an UpdateProEvent is posted on EventBus,
 * and the list redraws. Nothing shows until setData supplies a list.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.activity.LoginActivity;
import com.li.mall.bean.CouponChildBean;
import com.li.mall.dao.DBManager;
import com.li.mall.event.UpdateProEvent;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GetCouponAdapter extends BaseAdapter {

    /**
     * Null until setData is called. getCount and getItem treat null as empty, and getData replaces
     * it with an empty list.
     */
    private List<CouponChildBean> couponChildBeans;
    private Context mContext;

    public GetCouponAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself and redraws at once. Later changes the caller makes to that
     * list show on the next notifyDataSetChanged.
     */
    public void setData(List<CouponChildBean> data) {
        couponChildBeans = data;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use, so callers such as the success callback can iterate without a
     * null check.
     */
    public List<CouponChildBean> getData() {
        if(couponChildBeans ==null) couponChildBeans =new ArrayList<>();
        return couponChildBeans;
    }


    @Override
    public int getCount() {
        return couponChildBeans ==null?0: couponChildBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return couponChildBeans ==null?null: couponChildBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_get_coupon, parent, false);
            holder = new ViewHolder();
            holder.tvCouponPrice = (TextView) convertView.findViewById(R.id.tv_coupon_price);
            holder.tvCouponName = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.tvCouponRule = (TextView) convertView.findViewById(R.id.tv_coupon_rule);
            holder.tvCouponExpire = (TextView) convertView.findViewById(R.id.tv_coupon_expire);
            holder.tvUnreceived = (TextView) convertView.findViewById(R.id.tv_unreceived);
            holder.ivReceived = (ImageView) convertView.findViewById(R.id.iv_received);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // No null check here: rows exist only when getCount is above zero, and that needs a
        // non-null list.
        final CouponChildBean child = couponChildBeans.get(position);

        // isReceive 0 means not yet claimed, and any other value counts as claimed. Both views are
        // set each time because rows are reused.
        if (child.getIsReceive() == 0) {//未领取
            holder.tvUnreceived.setVisibility(View.VISIBLE);
            holder.ivReceived.setVisibility(View.GONE);
        } else {//已领取
            holder.tvUnreceived.setVisibility(View.GONE);
            holder.ivReceived.setVisibility(View.VISIBLE);
        }

        holder.tvCouponPrice.setText(child.getDiscountPrice());//优惠卷
        holder.tvCouponName.setText(child.getName());//优惠卷名称
        // For example, a rule of 99 gives "订单金额满99元可用".
        holder.tvCouponRule.setText("订单金额满" + child.getRule() + "元可用");
        // String.replace changes every dash, so a yyyy-MM-dd start and end pair is shown as
        // yyyy.MM.dd~yyyy.MM.dd.
        holder.tvCouponExpire.setText("有效期" + child.getStartTime().replace("-", ".") + "~" + child.getExpireTime().replace("-", "."));

        // The request callback updates the bean and redraws the list.
        holder.tvUnreceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read when the button is tapped, not when the row is bound, so
                // a login made after binding is honored.
                DBManager dbManager = DBManager.getInstance();
                if (dbManager.isLogined()) {//登录状态
                    reveiceCoupon(child.getId());

                } else {
                    T.showShort(mContext, "请先登录再操作");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        return convertView;
    }


    /**
     * 领劵
     */
    private void reveiceCoupon(final String circId) {

        // The callbacks run after the request finishes. By then the tapped row may show another
        // coupon, so success looks coupons up by id instead of by position.
        LiMallApplication.addRequest(ServerUtils.reveiceCoupon(circId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                T.showShort(mContext, "领券成功");
                EventBus.getDefault().post(new UpdateProEvent());
                // Every coupon whose id matches is marked, so duplicates of the same coupon all
                // flip to claimed.
                for (CouponChildBean bean : getData()) {
                    if (circId.equals(bean.getId())) bean.setIsReceive(1);
                }
                // A redraw is needed so getView swaps the claim button for the claimed mark on the
                // updated beans.
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the bean is left unchanged, so the claim button stays and the user
                // can tap again.
                T.showShort(mContext, "领券失败");

            }
        }));

    }


    /**
     * Filled once by findViewById when a row is inflated, then read back from the row's tag when
     * the row is reused.
     */
    class ViewHolder {
        TextView tvCouponPrice, tvCouponExpire, tvCouponRule, tvCouponName, tvUnreceived;
        ImageView ivReceived;
    }
}
