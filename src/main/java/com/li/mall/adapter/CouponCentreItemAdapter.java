/*
 * Lists the coupons of one coupon-centre category and lets a logged-in user claim them. getView
 * fills a row from the CouponThreeList at the position. By the coupon's isReceive flag, it shows
 * either the received marker (layCouponImg) or the claim area (layCoupon). A click on the claim
 * text checks login, then reveiceCoupon queues a server request through
 * LiMallApplication.addRequest. On success it flips the coupon's flag to "1" and calls
 * notifyDataSetChanged, so the next getView hides the claim area for that row.
 */
package com.li.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.activity.LoginActivity;
import com.li.mall.bean.CouponThreeList;
import com.li.mall.dao.DBManager;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CouponCentreItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CouponThreeList> couponLists;
	/**
	 * This is held as an Activity because the claim flow calls setResult on it, which needs an
	 * Activity.
	 */
	private Activity mContext;

	public CouponCentreItemAdapter(Activity context, ArrayList<CouponThreeList> list) {
		this.mContext = context;
		this.couponLists = Utils.getNotNullList(list);
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return couponLists.size();
	}

	@Override
	public Object getItem(int i) {
		return couponLists.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.coupon_centre_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		final CouponThreeList lists = couponLists.get(position);
		holder.discountPrice.setText(lists.getDiscountPrice());
		holder.tevName.setText(lists.getDesc());
		holder.startTime.setText(lists.getStartTime());
		holder.expireTime.setText(lists.getExpireTime());
		String categoryName = lists.getCategoryName();
		// 四个字的分类名分两行显示
		if(categoryName != null && categoryName.length() == 4){
			categoryName = categoryName.charAt(0)+""+categoryName.charAt(1)+"\n"+categoryName.charAt(2)+""+categoryName.charAt(3);
		}
		holder.categoryName.setText(categoryName);
		
		// The flag is compared as the string "1"; any other value, such as "0", shows the claim
		// area.
		if (lists.getIsReceive().equals("1")) {
			holder.layCouponImg.setVisibility(View.VISIBLE);
			holder.layCoupon.setVisibility(View.GONE);
		} else {
			holder.layCouponImg.setVisibility(View.GONE);
			holder.layCoupon.setVisibility(View.VISIBLE);
		}
		
		// The listener is set again on every bind, so a recycled row claims the coupon it now
		// shows rather than the one it showed when first created.
		holder.getCoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Login is checked at click time, so a user who logs in after the list is built
				// can claim without a rebind.
				if (DBManager.getInstance().isLogined()) {
					reveiceCoupon(lists);
				} else {
					T.showShort(mContext, "请先登录再操作");
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}
			}
		});
		
		return view;
	}
	
	/**
	 * On success the coupon is marked received, and the rebind swaps the receive button for the
	 * received marker in whichever row shows it.
	 */
	private void reveiceCoupon(final CouponThreeList coupon){
		// Volley calls these listeners back on the main thread, so the UI updates inside them need
		// no thread switch.
		LiMallApplication.addRequest(ServerUtils.reveiceCoupon(coupon.getId(), new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response) {
						T.showShort(mContext, "领券成功");
						// Whatever started this activity for a result will receive RESULT_OK once
						// at least one coupon has been claimed.
						mContext.setResult(Activity.RESULT_OK);
						coupon.setIsReceive("1");
						notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						T.showShort(mContext, "领券失败");
					}
				}));
	}
	
	static class ViewHolder {
		@BindView(R.id.discountPrice)
		TextView discountPrice;
		@BindView(R.id.tev_name)
		TextView tevName;
		@BindView(R.id.startTime)
		TextView startTime;
		@BindView(R.id.expireTime)
		TextView expireTime;
		@BindView(R.id.getCouponImg)
		LinearLayout layCouponImg;
		@BindView(R.id.categoryName)
		TextView categoryName;
		@BindView(R.id.get_coupon)
		TextView getCoupon;
		@BindView(R.id.getCoupon)
		LinearLayout layCoupon;
		@BindView(R.id.view_hide)
		ImageView viewHide;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
