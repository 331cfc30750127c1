/*
 * Lists the user's coupons of one type, read from the "couponType" argument that getInstance sets,
 * with a button whose action depends on that type. Views are bound in onCreateView, but the
 * adapter, refresh listener and first load are set up in onActivityCreated. Pull-to-refresh and
 * load-more both go through getHttpDate. It requests pages of 20, replaces or appends to the
 * shared coupon list, and moves mPageIndex forward. It also turns load-more on or off and shows
 * the empty-state layout when a refresh returns nothing.
 */
package com.li.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.activity.CouponCentreActivity;
import com.li.mall.adapter.CouPonAdapter;
import com.li.mall.bean.LmMyCouPon;
import com.li.mall.event.ShowEvent;
import com.li.mall.server.ServerUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 显示优惠券
 */
public class MineCouPonFragment extends BaseFragment implements IXListViewRefreshListener ,IXListViewLoadMore {

	@BindView(R.id.list_coupon)
	XListView listCoupon;

	@BindView(R.id.bt_getCoupon)
	Button btGetCoupon;

	@BindView(R.id.linear_null)
	LinearLayout linearNull;

	@BindView(R.id.txt_hit)
	TextView txtHit;

	/**
	 * Only 1 and 2 get their own empty-state text and button action; any other value, including
	 * the default 0, leaves the layout text as it is and makes the button do nothing.
	 */
	private int mType;
	private CouPonAdapter mAdapter;
	/**
	 * The adapter is built over this list, which is then changed in place.
	 */
	private List<LmMyCouPon> mLmCouPons = new ArrayList<LmMyCouPon> ();

	/**
	 * After a refresh this is the next page load-more will request.
	 */
	private int mPageIndex = 1; // 默认第一页是从1开始
	private int mPageSize = 20; // 一页中最多只显示20条

	/**
	 * The type is kept in the fragment's arguments, which the framework restores when it
	 * re-creates the fragment.
	 */
	public static MineCouPonFragment getInstance (int type)
	{
		MineCouPonFragment fragment = new MineCouPonFragment ();
		Bundle bundle = new Bundle ();
		bundle.putInt ("couponType", type);
		fragment.setArguments (bundle);
		return fragment;
	}

	@Override
	public void onAttach (Context context)
	{
		super.onAttach (context);
		// Read at attach time, so mType is set before initView uses it.
		if (null != getArguments ())
		{
			mType = getArguments ().getInt ("couponType", 0);
		}
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View view = inflater.inflate (R.layout.minecoupon_fragment, container, false);
		ButterKnife.bind (this, view);

		return view;
	}


	@Override
	public void onActivityCreated (Bundle savedInstanceState)
	{
		super.onActivityCreated (savedInstanceState);
		initView ();
	}

	private void initView ()
	{
		mAdapter = new CouPonAdapter (getContext (), mLmCouPons);
		listCoupon.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
		listCoupon.setAdapter (mAdapter);
		// Only refresh is turned on here; load-more is added after a refresh returns a full page.
		listCoupon.setPullRefreshEnable (this);

		//进来直接加载数据
		listCoupon.startRefresh ();

		if (mType == 1){
			txtHit.setText("您还没有优惠券！");
			btGetCoupon.setText("去领券");
		}else if(mType == 2){
			txtHit.setText("您还没有使用优惠券！");
			btGetCoupon.setText("去逛逛");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		getHttpDate (true);
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		getHttpDate (false);
	}

	private void getHttpDate (final boolean refresh)
	{
		// Refresh always asks for page 1. After a refresh sets mPageIndex to 2, two load-mores
		// request pages 2 and 3 and leave it at 4.
		int pageNum = refresh ? 1 : mPageIndex;

		addRequest (ServerUtils.getMyCouPonList (mType, pageNum, mPageSize, new Response.Listener<Object> ()
		{

	        @Override
	        public void onResponse (Object response)
	        {
		        // A null response only stops the spinner and leaves the list and page index as
		        // they were.
		        if (null != response && null != MineCouPonFragment.this)
		        {
			        List<LmMyCouPon> data = (List<LmMyCouPon>) response;
			        // An empty page on refresh hides the list and shows the empty-state layout.
			        // An empty page on load-more keeps the list and ends loading.
			        if (data.size () > 0)
			        {
				        listCoupon.setVisibility(View.VISIBLE);
				        linearNull.setVisibility (View.GONE);
				        if (refresh)
				        {
					        mPageIndex = 2;
					        // A full page of 20 means more may remain, so load-more is turned on.
					        if (data.size () >= mPageSize)
					        {
						        listCoupon.setPullLoadEnable (MineCouPonFragment.this);
					        }
					        mLmCouPons.clear ();
					        mLmCouPons.addAll (data);
					        mAdapter.notifyDataSetChanged ();
					        listCoupon.stopRefresh (new Date ());
				        }
				        else
				        {
					        // Moved forward only when the page had items, so an empty page does
					        // not skip a page number.
					        mPageIndex++;
					        listCoupon.stopLoadMore ();
					        mLmCouPons.addAll (data);
					        mAdapter.notifyDataSetChanged ();
				        }

				        // 当当前页显示的条数小于每一页显示的条数的话则说明已经没有更多的数据了
				        if (data.size () < mPageSize)
				        {
					        listCoupon.disablePullLoad ();
				        }
			        }else if (refresh){
				        listCoupon.stopRefresh (new Date ());
				        listCoupon.setVisibility(View.GONE);
				        linearNull.setVisibility (View.VISIBLE);
			        }else{
				        // An empty load-more page is the end of the data, so load-more is turned
				        // off.
				        listCoupon.stopLoadMore ();
				        listCoupon.disablePullLoad ();
			        }
		        }else if (refresh){
			        listCoupon.stopRefresh (new Date ());
		        }else{
			        listCoupon.stopLoadMore ();
		        }
	        }
		        }, new Response.ErrorListener ()
		        {

			        @Override
			        public void onErrorResponse (VolleyError error)
			        {
				        // Errors leave the list and mPageIndex unchanged, so retrying requests the
				        // same page.
				        if (refresh)
				        {
					        listCoupon.stopRefresh (new Date ());
				        }
				        else
				        {
					        listCoupon.stopLoadMore ();
				        }
			        }
		        }));
	}

	/**
	 * Type 1 starts the coupon centre through the activity with request code 1000, so the result
	 * goes to the activity, not to this fragment. Type 2 calls finish() and then posts a ShowEvent
	 * on the default EventBus.
	 */
	@OnClick(R.id.bt_getCoupon)
	public void onClick() {
		if (mType ==1){
			getActivity().startActivityForResult(new Intent(getActivity(), CouponCentreActivity.class),
					1000);
		}else if(mType ==2){
			finish();
			EventBus.getDefault().post(new ShowEvent());
		}
	}
	
}
