/*
 * Handles the fullscreen button while the screen isn't locked. In portrait, a tap closes the
 * activity if video is playing. In any other orientation, a tap flips the requested orientation
 * between landscape and portrait.
 */
package cn.com.oblenex.venvy.param;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import cn.com.oblenex.venvy.util.OrientationUtil;

final class FullscreenClickListener
		implements View.OnClickListener
{
	final VideoJjMediaContoller controller;

	FullscreenClickListener(VideoJjMediaContoller contoller)
	{
		this.controller = contoller;
	}

	public final void onClick(View view)
	{
		if (!this.controller.isLocked())
		{
			if (OrientationUtil.isPortrait(this.controller.mContext))
			{
				// A paused video in portrait ignores the tap.
				if (this.controller.mPlayer.isPlaying())
				{
					this.controller.mContext.finish();
				}
			}
			else
			{
				Activity activity = this.controller.mContext;
				// This toggles between landscape and portrait.
				if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		}
	}
}
