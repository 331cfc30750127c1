// Stand-in for the flyco dialog library (served by no registry), written from the app's calls: a
// dialog with a title, an HTML content text and one to three buttons, each calling its listener.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {

    /** Title centred above the content; the only style the app asks for. */
    public static final int STYLE_TWO = 1;

    private String title = "温馨提示";
    private String content = "";
    private int style;
    private float titleTextSize = 17;
    private float contentTextSize = 14;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int btnNum = 2;
    private String[] btnTexts;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private LinearLayout root;
    private boolean dismissing;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog titleTextSize(float size) {
        titleTextSize = size;
        return this;
    }

    public NormalDialog contentTextSize(float size) {
        contentTextSize = size;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        contentGravity = gravity;
        return this;
    }

    public NormalDialog btnNum(int num) {
        // Counts outside 1 to 3 are clamped here, whereas the library's btnNum throws an
        // IllegalStateException for them.
        btnNum = Math.max(1, Math.min(3, num));
        return this;
    }

    public NormalDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return this;
    }

    /** Listener i serves button i, left to right; a button without one closes the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);

        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView);

        TextView contentView = new TextView(getContext());
        contentView.setText(Html.fromHtml(content));
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentView.setGravity(contentGravity);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        String[] defaults = btnNum == 1 ? new String[]{"确定"}
                : btnNum == 2 ? new String[]{"取消", "确定"} : new String[]{"取消", "确定", "继续"};
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            TextView button = new TextView(getContext());
            button.setText(btnTexts != null && i < btnTexts.length ? btnTexts[i] : defaults[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.rgb(0x1A, 0xBF, 0x9A));
            button.setPadding(0, pad, 0, pad);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissing = false;
        if (showAnim != null) {
            showAnim.playOn(root, null);
        }
    }

    /** Plays the dismiss animation first, when there is one. */
    @Override
    public void dismiss() {
        if (dismissAnim == null || root == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.playOn(root, new Runnable() {
            @Override
            public void run() {
                NormalDialog.super.dismiss();
                root.setTranslationY(0);
                root.setAlpha(1);
            }
        });
    }
}
