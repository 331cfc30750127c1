/*
 * Stacks child views in a LinearLayout whose gravity pulls them to the bottom. On SDK 11 and later
 * a LayoutTransition is attached so adding and removing children animates. The add and remove
 * methods just forward to LinearLayout.
 */
package cn.com.zalrivik.venvy.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.DeviceUtils;

public final class BubbleContainerLayout extends LinearLayout {

    private Context mContext;
    private int itemHeight = 50;
    private LayoutTransition layoutTransition;

    public BubbleContainerLayout(Context context) {
        super(context);
        this.mContext = context;
        setGravity(Gravity.BOTTOM);
        if (DeviceUtils.isSdkAtLeast(11)) {
            layoutTransition = new LayoutTransition();
            setLayoutTransition(layoutTransition);
        }
        // Replaces the initial 50 with 35 dp converted to pixels for this device.
        itemHeight = DensityHelper.dip2px(mContext, 35.0f);
    }

    @Override
    public void addView(View view) {
        super.addView(view);
    }

    public void removeAllChildren() {
        // With no children, i starts at -1 and the loop exits at once. Each removal goes through
        // removeView, so the LayoutTransition can animate it.
        int childCount = getChildCount();
        // walk backwards so removals do not shift the remaining indices
        int i = childCount - 1;

        while (true) {
            if (i < 0) {
                break;
            }

            View childAt = getChildAt(i);
            if (childAt != null) {
                removeView(childAt);
            }

            i--;
        }
    }

    public void removeChild(View view) {
        removeView(view);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }
}
