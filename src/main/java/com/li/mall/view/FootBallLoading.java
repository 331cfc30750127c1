/*
 * Abstract pull-to-refresh loading layout that hands construction to the library's LoadingLayout
 * and gives every drawable and state hook an empty body. A subclass overrides only the hooks it
 * needs and inherits silent no-ops for the rest.
 */
package com.li.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * 可代替FootBallLoading的基类
 */
public abstract class FootBallLoading extends LoadingLayout {

	public FootBallLoading(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
		super(context, mode, null, attrs);
	}

	/**
	 * 加载的布局
	 * @param context
	 */
	private void init(Context context) {
	}

	@Override
	protected int getDefaultDrawableResId() {
		// Returns 0 rather than a real resource id, so no default drawable comes from this class.
		return 0;
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
	}


	@Override
	protected void onPullImpl(float scaleOfLayout) {
	}

	@Override
	protected void pullToRefreshImpl() {
	}

	@Override
	protected void refreshingImpl() {
	}

	@Override
	protected void releaseToRefreshImpl() {
	}

	@Override
	protected void resetImpl() {
	}
}
