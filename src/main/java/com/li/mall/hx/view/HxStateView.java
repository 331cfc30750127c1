/*
 * A FrameLayout that stacks a centred spinner, a centred grey failure note and at most one
 * inflated content layout, with show() making only the chosen one visible. Call addContentView
 * before showContentLayout, findMyViewById or setTextView. Until then those calls find no content:
 * showContentLayout hides the spinner and note and shows nothing, and setTextView does nothing.
 */
package com.li.mall.hx.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a page that loads its data: it shows a spinner while loading, a note when loading failed,
 * and the content layout once it has been added and shown.
 */
public class HxStateView extends FrameLayout {

    private final ProgressBar mLoadingView;
    private final TextView mErrorView;
    private View mContentView;

    public HxStateView(Context context) {
        this(context, null);
    }

    public HxStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mErrorView = new TextView(context);
        mErrorView.setText("加载失败");
        mErrorView.setTextColor(Color.parseColor("#999999"));
        addView(mErrorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both start hidden, so the view is blank until a show call.
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void addContentView(@LayoutRes int layoutId) {
        // A second call replaces the earlier layout, so only one content child is ever kept.
        if (mContentView != null) {
            removeView(mContentView);
        }
        // Inflating against this with attachToRoot false gives the layout this FrameLayout's
        // params before addView attaches it.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // Added content stays hidden until showContentLayout, so it never covers the spinner or
        // note.
        mContentView.setVisibility(GONE);
        addView(mContentView);
    }

    public void showContentLayout() {
        show(mContentView);
    }

    public void setTextView(@IdRes int id, CharSequence text) {
        TextView textView = findMyViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findMyViewById(@IdRes int id) {
        // The cast is unchecked, so asking for the wrong type throws ClassCastException where the
        // caller assigns the result.
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    /**
     * Passing a view not added here, or null, hides every child.
     */
    private void show(View view) {
        mLoadingView.setVisibility(view == mLoadingView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
        if (mContentView != null) {
            mContentView.setVisibility(view == mContentView ? VISIBLE : GONE);
        }
    }
}
