package cn.com.oblenex.venvy.widget;

import android.app.Activity;

import cn.com.oblenex.venvy.param.VideoJjMediaContoller;

/**
 * The controller an app hands to JjVideoView.setMediaController: the full VideoJjMediaContoller
 * for the given Activity.
 */
public class UsetMediaContoller extends VideoJjMediaContoller {

    public UsetMediaContoller(Activity activity) {
        super(activity, false);
    }
}
