// Stand-in for the chanven common pull-to-refresh library (served by no registry): the refresh handler.
package com.chanven.commonpulltorefresh;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
