package cn.com.oblenex.venvy.play;

import android.support.annotation.NonNull;

/**
 * Told when a render view's surface is created, changes size or is destroyed.
 */
public interface RenderCallback {
    void onSurfaceCreated(@NonNull RenderTarget renderTarget);

    void onSurfaceChanged(@NonNull RenderTarget renderTarget, int width, int height);

    void onSurfaceDestroyed(@NonNull RenderTarget renderTarget);
}
