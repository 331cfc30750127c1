/*
 * Shows a red packet's title and its coupon list in a centered dialog as wide as the screen, which
 * the close icon dismisses. setRedPacket must be called before the dialog is first shown, because
 * onCreate reads the packet to fill the list and the title.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.adapter.RedPacketAdapter;
import com.li.mall.bean.LmRedPacket;
import com.li.mall.util.Utils;

public class RedPacketDialog extends Dialog implements View.OnClickListener{
	
	private Context context;
	private ListView mListView;
	private RedPacketAdapter mAdapter;
	private LmRedPacket lmRedPacket;
	private TextView tvTitle,tvAward;
	private ImageView ivClose;
	
	public RedPacketDialog(Context context) {
		super(context,R.style.CommonDialogStyle);
		this.context = context;
	}
	
	public void setRedPacket(LmRedPacket lmRedPacket){
		this.lmRedPacket = lmRedPacket;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_red_packet);
		// initView runs after setContentView because it looks up views in that layout; initParams
		// then resizes the window that now holds the content.
		initView();
		initParams();
	}
	
	private void initView() {
		tvAward = (TextView) findViewById(R.id.redPacketDialog_tvAward);
		tvTitle = (TextView) findViewById(R.id.redPacketDialog_tvTitle);
		ivClose = (ImageView) findViewById(R.id.redPacketDialog_ivClose);
		
		mListView = (ListView) findViewById(R.id.redPacketDialog_listView);
		mAdapter = new RedPacketAdapter(context);
		// The adapter gets the packet's coupons once, at creation, so a packet set after the first
		// show does not reach the list.
		mAdapter.setData(lmRedPacket.getCoupon());
		mListView.setAdapter(mAdapter);
		
		tvTitle.setText(lmRedPacket.getTitle());
		
		ivClose.setOnClickListener(this);
	}

	public void initParams() {
		WindowManager.LayoutParams lp=getWindow().getAttributes();
		lp.gravity=Gravity.CENTER;
		// Width comes from Utils.getScreenWidth, so the dialog spans the screen and the CENTER
		// gravity only places it vertically.
		lp.width= Utils.getScreenWidth(context);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the close icon has this dialog as its click listener, so no other id reaches this
		// switch.
		case R.id.redPacketDialog_ivClose:
			dismiss();
			break;

		default:
			break;
		}
	}
}
