/*
 * Keeps one player instance in a static field, inside a started service that offers no binding.
 */
package cn.com.oblenex.venvy.play;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService
		extends Service
{
	private static IMediaPlayer player;

	public static IMediaPlayer getPlayer() {
		return player;
	}

	public static void start(Context context)
	{
		Intent serviceIntent = new Intent(context, MediaPlayerService.class);
		context.startService(serviceIntent);
	}

	public static void setPlayer(IMediaPlayer val)
	{
		// Replacing the player with a different instance stops and releases the old one. Passing
		// the same instance is a no-op, and passing null releases the current player and leaves
		// none.
		if ((player != null) && (player != val))
		{
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
		player = val;
	}

	@Nullable
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
