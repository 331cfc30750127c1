/*
 * Invalidates the WaveImageView for every message received, so WaveRunnable's background thread
 * can request redraws through the view's handler.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

final class RedrawHandler extends Handler {

    final WaveImageView view;

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        view.postInvalidate();
    }

    RedrawHandler(WaveImageView waveImageView) {
        view = waveImageView;
    }
}
