/*
 * Puts a TaskCardView's action button and three thumbnail masks back to the disabled, dimmed look
 * the constructor gives them. TaskCardView.slideOut posts this task 500 ms after sliding out, once
 * the slide animation has run.
 */
package cn.com.zalrivik.venvy.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

final class CardResetTask implements Runnable {
    final TaskCardView owner;

    CardResetTask(TaskCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GradientDrawable actionButtonDisableBg = new GradientDrawable();
        actionButtonDisableBg.setColor(Color.TRANSPARENT);
        actionButtonDisableBg.setCornerRadius(5);
        actionButtonDisableBg.setStroke(2, Color.WHITE);
        owner.actionButton.setBackgroundDrawable(actionButtonDisableBg);
        owner.actionButton.setEnabled(false);
        owner.thumbMask1.setBackgroundColor(Color.parseColor("#53000000"));
        owner.thumbMask2.setBackgroundColor(Color.parseColor("#53000000"));
        owner.thumbMask3.setBackgroundColor(Color.parseColor("#53000000"));
    }
}
