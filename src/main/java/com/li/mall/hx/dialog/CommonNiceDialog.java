/*
 * Builds centred NiceDialog popups from a layout id. showCenterDialog fixes the shared look (0.4
 * dim, centre gravity, margin 36, cancel on outside touch) and hands the inflated views to an
 * OnConvertListener. showReturnSelectDialog uses it for the warning layout. It wires a tap-to-copy
 * link through initCopyText and an OK button that closes the dialog.
 */
package com.li.mall.hx.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.util.T;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

public class CommonNiceDialog {

    public static void showReturnSelectDialog(FragmentManager fragmentManager) {
        showCenterDialog(R.layout.warning_dialog, new OnConvertListener() {
            @Override
            public void onConvertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                initCopyText(holder);

                holder.getView(R.id.id_tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null-checked so a missing dialog reference cannot throw inside the click
                        // handler.
                        if (baseNiceDialog != null) {
                            baseNiceDialog.dismiss();
                        }
                    }
                });
            }
        }, fragmentManager);
    }

    /**
     * Turns the whole id_copy_text string resource into one link. A ClickableSpan and a colour
     * span both cover 0 to the string length, e.g. a 6-character string gets both spans over 0..6.
     */
    private static void initCopyText(ViewHolder holder) {

        TextView tvContent = holder.getView(R.id.id_copy_text);
        String mCopyText = tvContent.getContext().getString(R.string.str_click_copy_location);
        SpannableString spannableString = new SpannableString(mCopyText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The clipboard is fetched at click time from the TextView's context. If it is
                // unavailable, the click does nothing and no toast appears.
                ClipboardManager clipboard = (ClipboardManager) tvContent.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                if (clipboard == null)
                    return;

                // Copies a fixed plain-text address-and-phone line under the label
                // order_return_location, independent of the text shown on screen.
                ClipData clip = ClipData.newPlainText("order_return_location",
                        "示例省示例市示例区示例路1号示例园区1栋1层 示例商城APP 13800000000");
                clipboard.setPrimaryClip(clip);
                T.showShort(tvContent.getContext(), R.string.str_copy_success);
            }
        }, 0, mCopyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1ABF9A")), 0, mCopyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text would be
        // coloured but not clickable.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A null listener still shows the dialog, only with no code filling the layout's views.
     */
    public static void showCenterDialog(int layoutId, final OnConvertListener listener, FragmentManager fragmentManager) {
        NiceDialog.init().setLayoutId(layoutId).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                if (listener != null)
                    listener.onConvertView(holder, dialog);
            }
        }).setDimAmount(0.4f)
                .setGravity(Gravity.CENTER).setOutCancel(true).setMargin(36)
                .show(fragmentManager);
    }

    /**
     * Called when NiceDialog converts the layout, receiving its view holder and the dialog so
     * click handlers can dismiss it.
     */
    public interface OnConvertListener {
        void onConvertView(ViewHolder holder, BaseNiceDialog dialog);
    }
}
