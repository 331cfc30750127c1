/*
 * Shows the coupon centre as a list of categories, each row holding a category name and a nested
 * list of that category's coupons. getView binds the CouponTwoList at the position. It then gives
 * the row's xlistview a new CouponCentreItemAdapter built from that category's coupons. The same
 * Activity is passed on, so the inner rows can start login and set the activity's result.
 */
package com.li.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.bean.CouponTwoList;
import com.li.mall.util.Utils;
import com.li.mall.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class CouponCentreAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CouponTwoList> couponLists;
	private Activity mContext;

	public CouponCentreAdapter(Activity context, ArrayList<CouponTwoList> list) {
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
			view = mInflater.inflate(R.layout.item_coupon_centre, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		CouponTwoList couponTwoList = couponLists.get(position);
		holder.categoryName.setText(couponTwoList.getCategoryName());
		
		// A fresh inner adapter is made on every bind, because a recycled row may have shown a
		// different category. The previous adapter is simply replaced on the ScrollListView.
		CouponCentreItemAdapter adapter = new CouponCentreItemAdapter(mContext, couponTwoList.getCoupon());
		holder.xlistview.setAdapter(adapter);

		return view;
	}

	static class ViewHolder {
		@BindView(R.id.categoryName)
		TextView categoryName;
		@BindView(R.id.xlistview)
		ScrollListView xlistview;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
