/*
 * Page-load callbacks for the web dialog's WebView; the only override passes straight to
 * WebViewClient's default, so loading changes no dialog state.
 */
package cn.com.zalrivik.venvy.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebDialogViewClient extends WebViewClient {

    final WebDialog owner;

    WebDialogViewClient(WebDialog webDialog) {
        owner = webDialog;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
