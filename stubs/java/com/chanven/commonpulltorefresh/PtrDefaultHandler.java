// Stand-in for the chanven common pull-to-refresh library (served by no registry): a handler that
// allows a refresh whenever the content is scrolled to its top.
package com.chanven.commonpulltorefresh;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
