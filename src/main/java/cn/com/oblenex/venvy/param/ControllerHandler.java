/*
 * Runs the controller's delayed UI work on the handler's thread, dispatching on the message code.
 * It holds the controller only weakly and drops every message once the controller is gone.
 */
package cn.com.oblenex.venvy.param;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class ControllerHandler
		extends Handler
{
	public ControllerHandler(VideoJjMediaContoller contoller)
	{
		this.controllerRef = new WeakReference<>(contoller);
	}

	public final void handleMessage(Message msg)
	{
		VideoJjMediaContoller contoller = this.controllerRef.get();
		if (contoller == null) {
			return;
		}
		switch (msg.what)
		{
			// 15 turns gesture handling off, 16 turns it back on
			case 15:
				contoller.mGestures.setTouchListener(contoller.mTouchListener, false);
				return;
			case 16:
				contoller.mGestures.setTouchListener(contoller.mTouchListener, true);
				return;
			default:
				switch (msg.what)
				{
					case 1:
						contoller.hide();
						return;
					case 6:
						contoller.mOperationVolLum.setVisibility(View.GONE);
						return;
					case 5:
						contoller.mPopupInfoView.setVisibility(View.GONE);
						return;
					case 4:
						sendEmptyMessageDelayed(4, 1000L);
						return;
					case 3:
						if (!contoller.mShowing) {
							contoller.showSystemUi(false);
						}
						break;
					case 2:
						// Reschedules itself to land on the next whole second of the value
						// setProgress returns: at 3250 the delay is 1000 - 250 = 750 ms. The loop
						// stops once the user drags or the controls are hidden.
						long position = contoller.setProgress();
						if ((!contoller.mDragging) && (contoller.mShowing))
						{
							sendMessageDelayed(obtainMessage(2), 1000L - position % 1000L);
							contoller.updatePausePlay();
						}
						break;
				}
				break;
		}
	}

	private WeakReference<VideoJjMediaContoller> controllerRef;
}
