package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.oblenex.venvy.player.ScalableLayout;

/**
 * The app-facing name of ScalableLayout, for use in layouts next to JjVideoView.
 */
public class JjVideoRelativeLayout extends ScalableLayout {

    public JjVideoRelativeLayout(Context context) {
        super(context);
    }

    public JjVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
