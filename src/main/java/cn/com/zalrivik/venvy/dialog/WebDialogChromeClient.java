/*
 * Mirrors the WebView's load progress in the owner's progress bar. At 100 the bar is hidden; for
 * any lower value it is made visible again if needed and set to that value, so 40 shows a bar at
 * 40.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebDialogChromeClient extends WebChromeClient {

    final WebDialog owner;

    WebDialogChromeClient(WebDialog paramWebDialog) {
        owner = paramWebDialog;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            // A new load after a finished one reports progress below 100, which brings the hidden
            // bar back.
            if (View.GONE == owner.progressBar.getVisibility()) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);
        }
    }
}
