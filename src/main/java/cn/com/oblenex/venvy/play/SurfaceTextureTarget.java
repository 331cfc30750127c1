/*
 * Connects a TextureRenderView's SurfaceTexture to a player. A player that can hold a texture
 * shares one directly with the view. Other players, or platforms below API 16, get a Surface
 * wrapped around the texture.
 */
package cn.com.oblenex.venvy.play;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;

final class SurfaceTextureTarget
		implements RenderTarget
{
	private SurfaceTexture mSurfaceTexture;
	private TextureRenderView textureView;

	public SurfaceTextureTarget(@NonNull TextureRenderView textureView, @Nullable SurfaceTexture surfaceTexture)
	{
		this.textureView = textureView;
		this.mSurfaceTexture = surfaceTexture;
	}

	@TargetApi(16)
	public final void bindToPlayer(IMediaPlayer player)
	{
		if (player == null) {
			return;
		}
		if ((Build.VERSION.SDK_INT >= 16) && ((player instanceof ISurfaceTextureHolder)))
		{
			ISurfaceTextureHolder textureHolder = (ISurfaceTextureHolder)player;
			this.textureView.textureListener.prepareTextureHolder();
			// reuse the player's texture if it already holds one, otherwise hand it ours
			SurfaceTexture heldTexture = textureHolder.getSurfaceTexture();
			if (heldTexture != null) {
				// The player's existing texture takes precedence over the one this target was
				// created with.
				this.textureView.setSurfaceTexture(heldTexture);
			} else {
				textureHolder.setSurfaceTexture(this.mSurfaceTexture);
			}
		}
		else
		{
			// A null texture detaches the player's surface.
			if (this.mSurfaceTexture == null) {
				player.setSurface(null);
			} else {
				player.setSurface(new Surface(this.mSurfaceTexture));
			}
		}
	}

	@NonNull
	public final VideoView getRenderView()
	{
		return this.textureView;
	}
}
