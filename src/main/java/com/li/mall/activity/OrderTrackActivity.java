/*
 * Shows the delivery track of one order in a pull-to-refresh list. onCreate binds views and calls
 * init, which wires the back button, attaches an adapter over mLmExpressTimes and adds a header
 * for the number and express name. init then reads the order id from the intent and starts a
 * refresh. Each refresh runs getOrderTrack, whose success callback stores the result and calls
 * updateView; both the success and error callbacks end the refresh animation.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.OrderTrackAdapter;
import com.li.mall.bean.LmExpressTime;
import com.li.mall.bean.LmOrderTrack;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 订单轨迹
 *
 */
public class OrderTrackActivity extends BaseActivity implements
		IXListViewRefreshListener 
		{

	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.list_track)
	XListView listTrack;
	/**
	 * The adapter holds mLmExpressTimes itself, so updateView refills that same list in place and
	 * then notifies, rather than handing over a new list.
	 */
	private OrderTrackAdapter mAdapter;
	private int mOrderId;
	private LmOrderTrack mLmOrderTrack;
	private ArrayList<LmExpressTime> mLmExpressTimes = new ArrayList<>();
    private TextView mNumTextView;
    private TextView mExpressView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordertrack_activity);
		// Bound after setContentView so the annotated fields can be found; init relies on them
		// being non-null.
		ButterKnife.bind(this);

		init();
	}

	private void init() {
		txtTitle.setText("订单轨迹");
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mAdapter=new OrderTrackAdapter(this, mLmExpressTimes);
		listTrack.setAdapter(mAdapter);
		// Registers this activity as the refresh listener, so a pull on the list calls onRefresh.
		listTrack.setPullRefreshEnable(this);
		listTrack.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
          //添加头部信息
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_listtrack, null);
        mNumTextView = (TextView)inflate.findViewById(R.id.tev_number);
        mExpressView = (TextView)inflate.findViewById(R.id.tev_express);
        listTrack.addHeaderView(inflate);
		// Defaults to 0 when the intent carries no orderid extra.
		mOrderId=getIntent().getIntExtra("orderid", 0);
		
		// Called after mOrderId is read, so any load it starts requests the right order.
		listTrack.startRefresh();
	}

	@Override
	public void onRefresh() {
		getOrderTrack();
	}
	
	private void getOrderTrack() {
		addRequest(ServerUtils.getOrderTrack(mOrderId, new Response.Listener<Object>() {
			@Override
			public void onResponse(Object object) {
				// A null result keeps the previous data; the refresh indicator is stopped either
				// way.
				if (object != null) {
					mLmOrderTrack = (LmOrderTrack) object;
					updateView();
				}
				listTrack.stopRefresh(new Date());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure only the indicator stops; the list keeps whatever it showed before.
				listTrack.stopRefresh(new Date());
			}
		}));
	}
	
	private void updateView() {
		if (mLmOrderTrack!=null) {
			// When expresstime is null the old entries stay, but the header texts below are still
			// updated.
			if (mLmOrderTrack.getExpresstime()!=null) {
				mLmExpressTimes.clear();
				mLmExpressTimes.addAll(mLmOrderTrack.getExpresstime());
				mAdapter.notifyDataSetChanged();
			}
            mNumTextView.setText(Utils.getNotNullStr(mLmOrderTrack.getExpressid()));
            mExpressView.setText(Utils.getNotNullStr(mLmOrderTrack.getExpressname()));
		}
	}

}
