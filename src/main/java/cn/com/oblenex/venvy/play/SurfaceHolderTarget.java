/*
 * Attaches a SurfaceView's holder to a player as its display, keeping the owning view for
 * getRenderView.
 */
package cn.com.oblenex.venvy.play;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;

final class SurfaceHolderTarget
		implements RenderTarget
{
	private SurfaceRenderView renderView;
	private SurfaceHolder mSurfaceHolder;

	public SurfaceHolderTarget(@NonNull SurfaceRenderView renderView, @Nullable SurfaceHolder surfaceHolder)
	{
		this.renderView = renderView;
		this.mSurfaceHolder = surfaceHolder;
	}

	public final void bindToPlayer(IMediaPlayer player)
	{
		if (player == null) {
			return;
		}
		// On API 16 and up, a player that can hold a SurfaceTexture has its texture cleared before
		// the holder is set as its display.
		if ((Build.VERSION.SDK_INT >= 16) && ((player instanceof ISurfaceTextureHolder))) {
			((ISurfaceTextureHolder)player).setSurfaceTexture(null);
		}
		player.setDisplay(this.mSurfaceHolder);
	}

	@NonNull
	public final VideoView getRenderView()
	{
		return this.renderView;
	}
}
