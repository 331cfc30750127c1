/*
 * Builds the withdrawal notice in code as a rounded white card holding a title, the rule text and
 * an acknowledge button that dismisses the dialog. The static createLoadingDialog is the only
 * entry point; it returns the dialog configured but not shown, and the caller shows it.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提现对话框: tells how the reward balance is withdrawn (from 500 yuan, through customer
 * service); there is no withdrawal request of its own.
 */
public class TiXianDialog extends Dialog {

    public TiXianDialog(Context context) {
        super(context);
    }

    public static Dialog createLoadingDialog(Context context) {
        // Final so that the button's click listener can capture it and dismiss it.
        final TiXianDialog dialog = new TiXianDialog(context);
        // Must come before setContentView, which fixes the window's features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels. At a density of 2 this is 32 px, used around the card, above
        // and below the text, and halved for the button's vertical padding.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        // The rounded corners come from this drawable, so they show only because the window
        // background is cleared below.
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("我要提现");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(context);
        content.setText("奖励金余额满500元后可以提现，请联系客服办理提现。");
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#4a4a4a"));
        content.setPadding(0, pad, 0, pad);
        root.addView(content);

        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextSize(16);
        ok.setTextColor(Color.WHITE);
        ok.setGravity(Gravity.CENTER);
        ok.setBackgroundColor(Color.parseColor("#1abf9a"));
        ok.setPadding(pad, pad / 2, pad, pad / 2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(ok);

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // Clears the default dialog window background, so only the rounded card is drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // A touch outside the card closes the dialog just as the button does.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
