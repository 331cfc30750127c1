/*
 * Thin subclass of the library's PullToRefreshScrollView. Its three constructors only forward to
 * the matching super constructors, so it behaves exactly as the library view does.
 */
package com.li.mall.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 上下拉View容器
 *
 */
public class LPullToRefreshScrollView extends PullToRefreshScrollView {
	/**
	 * 下拉刷新加载布局
	 */
	private FootBallLoading mHeadLoading = null;

	public LPullToRefreshScrollView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	public LPullToRefreshScrollView(Context context) {
		super(context);
	}

	public LPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
