/*
 * Shows the user's coupons in a ListView, one row per LmMyCouPon. getView inflates
 * mine_mycoupon_item only when the list hands it no recycled row, and keeps a ViewHolder on the
 * row's tag. It then rewrites every text from the coupon at that position and picks the row
 * background from the coupon's status through setHideByState. The list is fixed at construction,
 * and no method here changes it.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.bean.LmMyCouPon;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CouPonAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<LmMyCouPon> mSelectItem;

	public CouPonAdapter(Context context,List<LmMyCouPon> selectItem) {
		super();
		// The cast needs the caller to pass an ArrayList; any other List type fails here with a
		// ClassCastException.
		this.mSelectItem = Utils.getNotNullList((ArrayList<LmMyCouPon>) selectItem);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mSelectItem.size();
	}

	@Override
	public Object getItem(int i) {
		return mSelectItem.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.mine_mycoupon_item, arg2, false);
			holder = new ViewHolder(view);
			// The holder rides on the row's tag, so a recycled row handed back as view skips the
			// id lookups of a new ViewHolder.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		LmMyCouPon data = mSelectItem.get(position);
		holder.discountPrice.setText(data.getDiscountPrice());
		holder.tevName.setText(data.getDesc());
		holder.startTime.setText(data.getStartTime());
		holder.expireTime.setText(data.getExpireTime());
		String categoryName = data.getCategoryName();
		// A null category clears the text; otherwise a row recycled from another coupon would keep
		// that coupon's category.
		if(categoryName!=null){
			// 四个字的分类名分两行显示
			if(categoryName.length() == 4){
				// Only names of exactly four characters are split, so "ABCD" becomes "AB\nCD".
				// Names of three or five characters pass through unchanged.
				categoryName = categoryName.charAt(0)+""+categoryName.charAt(1)+"\n"+categoryName.charAt(2)+""+categoryName.charAt(3);
			}
			holder.categoryName.setText(categoryName);
		} else {
			holder.categoryName.setText("");
		}
		
		// 设置优惠券优惠状态
		setHideByState(data.getStatus(), holder.linearBg);
		return view;
	}
	
	private void setHideByState(int state, LinearLayout linear) {
		// Status 1 and status 2 pick the two coupon backgrounds; any other value leaves whatever
		// background the row already had.
		switch (state) {
		case 1:
			linear.setBackgroundResource(R.mipmap.back_counpon_two);
			break;
		case 2:
			linear.setBackgroundResource(R.mipmap.back_counpon_two_no);
			break;

		}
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
		@BindView(R.id.categoryName)
		TextView categoryName;
		@BindView(R.id.linear_bg)
		LinearLayout linearBg;
		@BindView(R.id.view_hide)
		ImageView viewHide;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
