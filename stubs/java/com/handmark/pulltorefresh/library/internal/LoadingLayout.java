// Stand-in for the handmark pull-to-refresh library (its served apklib lacks the scroll listener
// that the app needs), written from the app's calls: the header shown while pulling, with an image
// and a text; subclasses react through the *Impl hooks.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class LoadingLayout extends FrameLayout {

    protected final ImageView mHeaderImage;
    protected final TextView mHeaderText;

    /**
     * mode, scrollDirection and attrs are ignored in this stub, unlike the library, which styles
     * the header from attrs (background, text colours, drawable); here the image comes only from
     * getDefaultDrawableResId, and none is set when that gives 0.
     */
    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
                         PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        LinearLayout inner = new LinearLayout(context);
        inner.setGravity(Gravity.CENTER);
        mHeaderImage = new ImageView(context);
        mHeaderText = new TextView(context);
        inner.addView(mHeaderImage);
        inner.addView(mHeaderText);
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int drawableId = getDefaultDrawableResId();
        if (drawableId != 0) {
            setLoadingDrawable(context.getResources().getDrawable(drawableId));
        }
        reset();
    }

    public final void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
        onLoadingDrawableSet(drawable);
    }

    /** scaleOfLayout: pulled distance over the header's height. */
    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        mHeaderText.setText("下拉刷新");
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        mHeaderText.setText("松开刷新");
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        mHeaderText.setText("正在刷新...");
        refreshingImpl();
    }

    public final void reset() {
        mHeaderText.setText("下拉刷新");
        resetImpl();
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
