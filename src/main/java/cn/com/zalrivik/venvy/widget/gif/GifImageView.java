package cn.com.zalrivik.venvy.widget.gif;

import android.content.Context;

import cn.com.zalrivik.venvy.widget.image.IconImageView;

/**
 * The tag and card image view: an IconImageView (URL loading, oval or rounded shape).
 */
public class GifImageView extends IconImageView {
    public GifImageView(Context context) {
        super(context);
    }
}
