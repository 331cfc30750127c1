package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Page dots beside a pager. bP() stacks them vertically, to go with a VerticalViewPager.
 */
public class CirclePageIndicator extends LinearLayout {
    public CirclePageIndicator(Context context) {
        super(context);
    }

    public void bP() {
        setOrientation(VERTICAL);
    }
}
