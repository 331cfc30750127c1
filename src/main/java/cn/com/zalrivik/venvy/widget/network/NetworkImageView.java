package cn.com.zalrivik.venvy.widget.network;

import android.content.Context;

import cn.com.zalrivik.venvy.widget.image.IconImageView;

/**
 * A card's banner image loaded from a URL: an IconImageView.
 */
public class NetworkImageView extends IconImageView {
    public NetworkImageView(Context context) {
        super(context);
    }
}
