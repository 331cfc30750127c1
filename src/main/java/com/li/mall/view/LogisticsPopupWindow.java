/*
 * Half-screen popup that shows a list of logistics entries and dims the host activity. The
 * constructor fills the list and sizes the window from DBManager's stored screen width and half
 * its height. It sets the host window's alpha to 0.7 immediately, at construction rather than at
 * show time. The dismiss listener sets alpha back to 1.0.
 */
package com.li.mall.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.li.mall.R;
import com.li.mall.adapter.LogisticsAdapter;
import com.li.mall.bean.LmLogistics;
import com.li.mall.dao.DBManager;

import java.util.ArrayList;

/**
 * 自定义物流侧拉信息栏
 */
public class LogisticsPopupWindow extends PopupWindow {

	@SuppressLint("InflateParams")
	public LogisticsPopupWindow(final Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.logistics_dialog, null);
		ListView logistics = (ListView) mMenuView.findViewById(R.id.logistics);
		LmLogistics c = new LmLogistics();
		c.setLocation("23");
		ArrayList<LmLogistics> sellers = new ArrayList<LmLogistics>();
		sellers.add(c);
		sellers.add(c);
		sellers.add(c);
		sellers.add(c);
		LogisticsAdapter sellersAdapter = new LogisticsAdapter(context, sellers);
		logistics.setAdapter(sellersAdapter);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(DBManager.getInstance().getScreenWidth());
		// 设置弹出窗体的高
		this.setHeight(DBManager.getInstance().getScreenHeight() / 2);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.CustomAnimation);
		// 点击关闭
		mMenuView.findViewById(R.id.dismiss).setOnClickListener(
				new View.OnClickListener() {

					// Closing through this view also runs the OnDismissListener below, which
					// restores the activity's alpha.
					@Override
					public void onClick(View v) {
						// 消失
						dismiss();
					}
				});
		// 背景变暗
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// Dimming here and restoring in onDismiss tie the host window's alpha to the popup, since
		// dismiss of the popup invokes that listener.
		lp.alpha = 0.7f;
		context.getWindow().setAttributes(lp);
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1.0f;
				context.getWindow().setAttributes(lp);
			}
		});
	}

	private View mMenuView;
	private Context context;
}
