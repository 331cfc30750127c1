/*
 * Passes a TextureView's SurfaceTexture events on to any number of RenderCallback objects. Each
 * event records the texture and its size, wraps them in a new SurfaceTextureTarget and hands that
 * to every registered callback. Whether the view may release the texture on destroy depends on
 * whether prepareTextureHolder was called.
 */
package cn.com.oblenex.venvy.play;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.view.TextureView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows a TextureRenderView's SurfaceTexture and tells the registered callbacks about it. A late
 * callback is told at once about a texture that already exists.
 */
final class TextureListener implements TextureView.SurfaceTextureListener {
    /**
     * Weak, so this listener does not keep the view alive. If the view has been collected, get()
     * returns null and that null goes into each target.
     */
    private final WeakReference<TextureRenderView> renderViewRef;
    /**
     * Used as a set: adding the same callback twice keeps one entry, and iterating while another
     * thread adds or removes a callback does not throw.
     */
    private final Map<RenderCallback, Object> callbacks = new ConcurrentHashMap<>();
    SurfaceTexture mSurfaceTexture;
    private int mWidth;
    private int mHeight;
    /**
     * False once a player holds the texture: the view must then not release it when destroyed.
     */
    private boolean mOwnSurfaceTexture = true;

    TextureListener(@NonNull TextureRenderView renderView) {
        renderViewRef = new WeakReference<>(renderView);
    }

    void addRenderCallback(@NonNull RenderCallback callback) {
        callbacks.put(callback, callback);
        // Replays the current state, so a late callback sees created and then changed, the same
        // order a live texture produces.
        if (mSurfaceTexture != null) {
            SurfaceTextureTarget target = new SurfaceTextureTarget(renderViewRef.get(), mSurfaceTexture);
            callback.onSurfaceCreated(target);
            callback.onSurfaceChanged(target, mWidth, mHeight);
        }
    }

    void removeRenderCallback(@NonNull RenderCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Called before the texture is handed to a player that keeps it.
     */
    void prepareTextureHolder() {
        mOwnSurfaceTexture = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        mWidth = width;
        mHeight = height;
        SurfaceTextureTarget target = new SurfaceTextureTarget(renderViewRef.get(), surface);
        for (RenderCallback callback : callbacks.keySet()) {
            callback.onSurfaceCreated(target);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        mWidth = width;
        mHeight = height;
        SurfaceTextureTarget target = new SurfaceTextureTarget(renderViewRef.get(), surface);
        for (RenderCallback callback : callbacks.keySet()) {
            callback.onSurfaceChanged(target, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Cleared before the callbacks run, so a callback added from inside onSurfaceDestroyed
        // gets no replay.
        mSurfaceTexture = null;
        mWidth = 0;
        mHeight = 0;
        SurfaceTextureTarget target = new SurfaceTextureTarget(renderViewRef.get(), surface);
        for (RenderCallback callback : callbacks.keySet()) {
            callback.onSurfaceDestroyed(target);
        }
        // true tells the TextureView to release the texture itself. After prepareTextureHolder
        // this returns false, and nothing in this class sets the flag back to true.
        return mOwnSurfaceTexture;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
