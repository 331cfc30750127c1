// Stand-in for the chanven common pull-to-refresh library (served by no registry): dp to pixels.
package com.chanven.commonpulltorefresh.utils;

import android.content.res.Resources;

public class PtrLocalDisplay {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
