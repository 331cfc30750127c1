/*
 * Background loop for one WaveImageView sweep. About once per millisecond it moves progress 0.1
 * toward the far end, up to 100 for RIGHT and down to -20 for LEFT, and sends a message so
 * RedrawHandler redraws the view. At the end it sets canStart again so startAnimation can begin
 * another sweep.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Message;

import cn.com.zalrivik.venvy.constant.ArrowSide;

public final class WaveRunnable implements Runnable {

    final WaveImageView view;

    @Override
    public final void run() {
        if (this.view.direction == ArrowSide.RIGHT) {
            // From -20 this takes about 1200 steps of 0.1, so at least 1.2 seconds given the 1 ms
            // sleeps; float rounding can change the final count by one.
            while (this.view.progress < 100) {
                try {
                    Thread.sleep(1);
                    this.view.progress = (float) (this.view.progress + 0.1d);
                    // 通过发送消息刷新view
                    Message message = new Message();
                    message.what = 1;
                    this.view.handler.sendMessage(message);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes on with progress unchanged
                    // for that pass.
                    e.printStackTrace();
                }
            }
        } else if (this.view.direction == ArrowSide.LEFT) {
            while (this.view.progress > -20) {
                try {
                    Thread.sleep(1);
                    this.view.progress = (float) (this.view.progress - 0.1d);
                    // 通过发送消息刷新view
                    Message message = new Message();
                    message.what = 1;
                    this.view.handler.sendMessage(message);
                    continue;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for every direction, including ones that neither loop handles.
        view.canStart = true;
    }

    public WaveRunnable(WaveImageView waveImageView) {
        view = waveImageView;
    }
}
