/*
 * Toggles the screen lock. The controls are hidden before the change and shown again after it,
 * under the new lock state.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

final class LockClickListener
		implements View.OnClickListener
{
	final VideoJjMediaContoller controller;

	LockClickListener(VideoJjMediaContoller contoller)
	{
		this.controller = contoller;
	}

	public final void onClick(View view)
	{
		this.controller.hide();
		this.controller.lock(!this.controller.mScreenLocked);
		this.controller.show();
	}
}
