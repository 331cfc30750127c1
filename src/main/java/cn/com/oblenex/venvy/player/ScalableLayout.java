/*
 * Keeps a RelativeLayout at its measured portrait size while in portrait and stretches it to the
 * full screen size otherwise, but only if the layout was created in portrait. The first measure
 * that finds a nonzero width and height records that size. Later measures and configuration
 * changes write either that size or the screen size into the layout params.
 */
package cn.com.oblenex.venvy.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.oblenex.venvy.util.DensityUtil;
import cn.com.oblenex.venvy.util.OrientationUtil;

public class ScalableLayout extends RelativeLayout {
    private ViewGroup.LayoutParams lp;
    private Context mContext;
    /**
     * Set once from the orientation at construction; when false, neither override touches the
     * layout params.
     */
    private boolean mFristScreen;
    private int mHight;
    private int mWith;

    public ScalableLayout(Context context) {
        super(context);
        initView(context);
    }

    public ScalableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mFristScreen = OrientationUtil.isPortrait(mContext);
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        if (mFristScreen) {
            // If no measure has yet recorded a nonzero size, mWith and mHight are still 0, so a
            // change to portrait sets both params to 0.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int height;
            // Any orientation other than portrait takes the full screen size.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = mWith;
                height = mHight;
            } else {
                layoutParams.width = DensityUtil.getScreenWidth(mContext);
                height = DensityUtil.getScreenHeight(mContext);
            }
            layoutParams.height = height;
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFristScreen) {
            // The params object is cached on the first measure and changed in place after that.
            if (lp == null) {
                lp = getLayoutParams();
            }
            // getWidth and getHeight reflect the last layout, so they stay 0 until the view has
            // been laid out. The size is captured on a later pass, for example 1080 by 608,
            // whatever the orientation is at that moment.
            if (mWith == 0 || mHight == 0) {
                mWith = getWidth();
                mHight = getHeight();
            }
            if (mWith == 0 || mHight == 0) {
                return;
            }
            if (!OrientationUtil.isPortrait(mContext)) {
                lp.width = DensityUtil.getScreenWidth(mContext);
                lp.height = DensityUtil.getScreenHeight(mContext);
                return;
            }
            lp.width = mWith;
            lp.height = mHight;
        }
    }

    /**
     * Raises this layout above its siblings in the given parent; this has an effect only when this
     * view is a child of viewGroup.
     */
    public void setJjToFront(ViewGroup viewGroup) {
        viewGroup.bringChildToFront(this);
    }
}
