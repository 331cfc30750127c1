/*
 * Handles the play/pause button unless the screen is locked, adjusting the controls and then
 * toggling playback.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

final class PlayPauseClickListener
		implements View.OnClickListener
{
	final VideoJjMediaContoller controller;

	PlayPauseClickListener(VideoJjMediaContoller contoller)
	{
		this.controller = contoller;
	}

	public final void onClick(View view)
	{
		if (!this.controller.isLocked())
		{
			if (!this.controller.mCompletiond)
			{
				if (this.controller.mPlayer.isPlaying()) {
					this.controller.show(1200000);
				} else {
					this.controller.show();
				}
			}
			else
			{
				// After playback has completed, the controls slide out and the completion flag is
				// cleared instead of the controls being shown. The toggle below then runs as
				// usual.
				this.controller.mControlsLayout.startAnimation(this.controller.mAnimSlideOutTop);
				this.controller.mSystemInfoLayout.startAnimation(this.controller.mAnimSlideOutBottom);
				this.controller.mShowing = false;
				this.controller.mCompletiond = false;
			}
			this.controller.doPauseResume();
		}
	}
}
