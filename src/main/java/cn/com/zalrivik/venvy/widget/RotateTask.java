/*
 * Timer task that alternates RotatingIconWidget's index between 1 and 2 and posts it to the
 * widget's handler. Ticks are skipped while running is false.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Message;

import java.util.TimerTask;

final class RotateTask extends TimerTask {
	final RotatingIconWidget owner;

	public final void run() {
		if (owner.running) {
			// From 0 or 1 the index just increments; at 2 it wraps to 0 first, giving 1, 2, 1, 2.
			if (owner.index == 2) {
				owner.index = 0;

			}
			owner.index++;
			Message message = new Message();
			message.what = owner.index;
			owner.handler.sendMessage(message);

		}
	}

	RotateTask(RotatingIconWidget rwidget) {
		super();

		owner = rwidget;

	}
}
