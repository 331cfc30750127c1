/*
 * Public controller type that adds nothing to MediaControllerBase: its three constructors and six
 * overrides each hand their arguments straight to the superclass, so all behaviour lives there.
 */
package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class JjMediaContoller extends MediaControllerBase {

    public JjMediaContoller(Context context) {
        super(context);
    }

    public JjMediaContoller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JjMediaContoller(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    /**
     * The list goes through unchanged, and the superclass decides how its quality entries are
     * used.
     */
    @Override
    public void getVideoQuality(List<String> videoQualityList) {
        super.getVideoQuality(videoQualityList);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
    }

    @Override
    public void onVideoCompletion() {
        super.onVideoCompletion();
    }

    @Override
    public void setVideoCofLand() {
        super.setVideoCofLand();
    }

    @Override
    public void setVideoCofPort() {
        super.setVideoCofPort();
    }

    @Override
    public void setFileName(String name) {
        super.setFileName(name);
    }
}
