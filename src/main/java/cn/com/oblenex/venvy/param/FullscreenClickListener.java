package cn.com.oblenex.venvy.param;

import android.app.Activity;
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
			Object target;
			// In portrait the activity is finished only while playing. A paused portrait player
			// ignores the click.
			if (OrientationUtil.isPortrait(this.controller.mContext))
			{
				if (this.controller.mPlayer.isPlaying())
				{
					target = this.controller.mContext;
					((Activity)target).finish();
				}
			}
			else
			{
				Activity activity = this.controller.mContext;
				target = activity;
				// 0 and 1 are SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_PORTRAIT. This
				// toggles between them.
				if (activity.getRequestedOrientation() != 0) {
					activity.setRequestedOrientation(0);
				} else {
					((Activity)target).setRequestedOrientation(1);
				}
			}
		}
	}
}
