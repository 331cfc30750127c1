/*
 * Shows a pickup code as a square QR image with the code's text under it. The code must be set
 * before the dialog is first shown, since onCreate reads it once to build both views.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.util.ZXingUtils;

/**
 * Shows an order's pickup code as a QR image for the shop to scan, with the code written below.
 */
public class QRCodeDialog extends Dialog {

    private String mOrderQrcode;

    public QRCodeDialog(Context context) {
        super(context, R.style.qr_code_dialog);
    }

    /**
     * Takes effect only before the first show; onCreate doesn't run again for a dialog that
     * already exists.
     */
    public void setOrderQrcode(String orderQrcode) {
        mOrderQrcode = orderQrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        ImageView image = (ImageView) findViewById(R.id.img_qr_code);
        TextView text = (TextView) findViewById(R.id.txt_qr_code);
        // Width and height are both the qr_code_size dimension, so the image is square.
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.qr_code_size);
        // ZXingUtils turns the code text into a bitmap of that size.
        image.setImageBitmap(ZXingUtils.createBitmap(mOrderQrcode, size, size));
        text.setText(mOrderQrcode);
    }
}
