/*
 * Pairs a render view with a drawing surface that can be attached to a player.
 */
package cn.com.oblenex.venvy.play;

import android.support.annotation.NonNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract interface RenderTarget
{
	@NonNull
	VideoView getRenderView();

	void bindToPlayer(IMediaPlayer mediaPlayer);
}
