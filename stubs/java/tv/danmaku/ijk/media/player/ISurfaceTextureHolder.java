/*
 * Stand-in for the ijkplayer decoder library (tv.danmaku.ijk.media.player): a player that can
 * keep the SurfaceTexture it renders into. The render views under cn/com/oblenex test for it.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHolder {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    SurfaceTexture getSurfaceTexture();
}
