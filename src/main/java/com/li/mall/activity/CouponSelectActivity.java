/*
 * Lets the user pick one coupon for an order from a list that the caller passes in, or pick none,
 * and returns the choice as a "coupon" parcelable extra with RESULT_OK. initView reads the
 * "selected" coupon and the "lmcoupons" list from the intent. It shows the list through
 * CouPonOrderAdapter with the current selection, shows the count, and ticks the no-coupon box when
 * nothing is selected.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.adapter.CouPonOrderAdapter;
import com.li.mall.bean.LmMyCouPon;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectActivity extends BaseActivity {
	@BindView(R.id.txt_back)
	TextView txtBack;
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.list_coupon)
	ListView listCoupon;
	@BindView(R.id.txt_action)
	TextView txtAction;
	@BindView(R.id.txt_count)
	TextView txtCount;
	@BindView(R.id.cbx_no)
	CheckBox cbxNo;

	private CouPonOrderAdapter mAdapter;
	private LmMyCouPon selected;
	private List<LmMyCouPon> mLmCouPons = new ArrayList<>();
	/**
	 * position indexes mLmCouPons directly, which matches the rows as long as the list has no
	 * header views.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("coupon", mLmCouPons.get(position));
			it.putExtras(bundle);
			setResult(RESULT_OK, it);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couponselect_activity);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		txtTitle.setText("使用优惠券");
		selected = getIntent().getParcelableExtra("selected");
		// The launching intent must carry extras, because getExtras() returns null otherwise and
		// this line would throw.
		mLmCouPons = getIntent().getExtras().getParcelableArrayList("lmcoupons");
		mAdapter = new CouPonOrderAdapter(this,mLmCouPons, selected);
		listCoupon.setOnItemClickListener(mOnItemClickListener);
		listCoupon.setAdapter(mAdapter);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// A null list shows "0" instead of failing on size().
		txtCount.setText(mLmCouPons == null ? "0" : (mLmCouPons.size() + ""));
		cbxNo.setChecked(selected == null);
	}
	public void onNotSelect(View view) {
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		// An explicit null coupon with RESULT_OK means "no coupon", which the caller can tell
		// apart from leaving by back, where finish without setResult yields RESULT_CANCELED.
		bundle.putParcelable("coupon", null);
		it.putExtras(bundle);
		setResult(RESULT_OK, it);
		finish();
	}
}
