// Stand-in for the chanven common pull-to-refresh library (served by no registry): the frame whose
// header tells when the last refresh of a given object was.
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header's "last updated" time is kept per object; a new object starts with none. */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateKey(object);
    }
}
