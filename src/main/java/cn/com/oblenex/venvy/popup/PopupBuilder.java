/*
 * Builds a dialog without a title in a chained style. The inflated content view closes the dialog
 * when tapped, and the default style makes the window transparent and closable by tapping outside.
 * show runs the optional effect on the content view after the window appears.
 */
package cn.com.oblenex.venvy.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.com.oblenex.venvy.dialog.DialogEffect;

/**
 * A dialog built in a chain: create, setCustomView, withDefaultStyle, withEffect, then show. A
 * tap on its content or outside it closes it.
 */
public class PopupBuilder extends Dialog {
    private View mContentView;
    private DialogEffect mEffect;

    private PopupBuilder(Context context) {
        super(context);
        // Must come before setContentView; the platform rejects window features requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static PopupBuilder create(Context context) {
        return new PopupBuilder(context);
    }

    public PopupBuilder setCustomView(int layoutId, Context context) {
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mContentView);
        return this;
    }

    /**
     * A transparent window that closes on an outside tap.
     */
    public PopupBuilder withDefaultStyle() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        return this;
    }

    public PopupBuilder withEffect(DialogEffect effect) {
        mEffect = effect;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The effect needs both withEffect and setCustomView; it gets the content view and 700.
        if (mEffect != null && mContentView != null) {
            mEffect.start(mContentView, 700);
        }
    }
}
