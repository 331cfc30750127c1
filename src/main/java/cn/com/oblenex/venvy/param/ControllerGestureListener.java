/*
 * Turns touch gestures on the video into controller actions by reading and writing the
 * controller's fields directly. A gesture is framed by two calls: onGestureBegin snapshots
 * brightness, volume and playback position, and onGestureEnd commits a pending seek and hides the
 * overlays. The slide callbacks in between apply their delta to that snapshot rather than to the
 * live value.
 */
package cn.com.oblenex.venvy.param;

import android.media.AudioManager;
import android.view.View;

final class ControllerGestureListener
		implements MediaContollerTouchListener
{
	final VideoJjMediaContoller controller;

	ControllerGestureListener(VideoJjMediaContoller contoller)
	{
		this.controller = contoller;
	}

	public final void onSingleTap()
	{
		if (this.controller.mShowing)
		{
			this.controller.hide();
		}
		else
		{
			this.controller.show();
		}
	}

	public final void onDoubleTap()
	{
		// While playing, the controls are shown with show(0) before pausing; while paused,
		// playback simply starts again.
		if (this.controller.mPlayer.isPlaying())
		{
			this.controller.show(0);
			this.controller.mPlayer.pause();
		}
		else
		{
			this.controller.mPlayer.start();
		}
	}

	public final void onScale(float scaleFactor, int state)
	{
	}

	public final void onGestureBegin()
	{
		// screenBrightness is negative when the window has no override. A missing or zero value
		// therefore falls back to 0.5, and anything still below 0.01 is raised to 0.01.
		this.controller.mBrightness = this.controller.mContext.getWindow().getAttributes().screenBrightness;
		this.controller.mVolume = this.controller.mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (this.controller.mBrightness <= 0.0F)
		{
			this.controller.mBrightness = 0.5F;
		}
		if (this.controller.mBrightness < 0.01F)
		{
			this.controller.mBrightness = 0.01F;
		}
		if (this.controller.mVolume < 0)
		{
			this.controller.mVolume = 0;
		}
		// This is the starting point for the speed slides. onGestureEnd seeks to mPlanPos only
		// when it is non-zero and the seek overlay is visible.
		this.controller.mPlanPos = this.controller.mPlayer.getCurrentPosition();
	}

	public final void onGestureEnd()
	{
		if ((this.controller.mPlanVolLum.getVisibility() == 0) && (0L != this.controller.mPlanPos))
		{
			this.controller.setPlanProgress(this.controller.mPlanPos);
		}
		this.controller.mOperationVolLum.setVisibility(View.GONE);
		this.controller.mPlanVolLum.setVisibility(View.GONE);
	}

	public final void onLongPress()
	{
		this.controller.doPauseResume();
	}

	public final void onLeftSlide(float delta)
	{
		this.controller.setBrightness(this.controller.mBrightness + delta);
		// The scale shown is read back from the window, so it reflects what setBrightness applied
		// rather than the requested sum.
		this.controller.setBrightnessScale(this.controller.mContext.getWindow().getAttributes().screenBrightness);
	}

	public final void onRightSlide(float delta)
	{
		// delta is a fraction of the full range. With mMaxVolume 15, mVolume 5 and delta 0.4, the
		// target is (int)6.0 + 5 = 11. The cast truncates toward zero, so a delta under one step
		// changes nothing.
		int volume = (int)(delta * this.controller.mMaxVolume) + this.controller.mVolume;
		this.controller.setVolume(volume);
	}

	public final void onRightSpeedSlide(float delta)
	{
		this.controller.setForwardPlan();
	}

	public final void onLeftSpeedSlide(float delta)
	{
		this.controller.setBackwardPlan();
	}
}
