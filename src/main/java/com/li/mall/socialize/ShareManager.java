package com.li.mall.socialize;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.li.mall.bean.LmProduct;

/**
 * Shares a page through Android's own chooser (ACTION_SEND of text).
 */
public class ShareManager {

    /**
     * Offers title, text and url as one text to the apps that take it. imageUrl is not sent: a
     * text share carries no remote image.
     */
    public static void share(Context context, String url, String title, String text, String imageUrl) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(part)) {
                body.append(body.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void shareProduct(Context context, LmProduct product) {
        share(context, product.getShareUrl(), product.getItemName(), product.getItemDesc(), null);
    }
}
