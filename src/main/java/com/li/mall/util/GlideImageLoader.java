/*
 * Implements the Unicorn image-loader interface with Glide and supports only asynchronous loading,
 * since loadImageSync always returns null.
 */
package com.li.mall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {
    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    @Nullable
    public Bitmap loadImageSync(String url, int width, int height) {
        // 不支持同步加载
        return null;
    }

    @Override
    public void loadImage(String url, int width, int height, final ImageLoaderListener listener) {
        // A non-positive width or height makes Glide load the image at its original size instead.
        if (width <= 0 || height <= 0) {
            width = height = Target.SIZE_ORIGINAL;
        }

        // Glide calls this target on the main thread, and the listener receives the decoded bitmap
        // directly, without a copy.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
            }
        });
    }
}
