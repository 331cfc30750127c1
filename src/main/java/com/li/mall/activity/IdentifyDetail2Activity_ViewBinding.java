/*
 * Sets IdentifyDetail2Activity's five ButterKnife-annotated fields from views found by id and
 * clears them again. The one-argument constructor searches the window's decor view, and the other
 * searches a given source view. The header views are not handled here, since the activity looks
 * those up itself.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class IdentifyDetail2Activity_ViewBinding implements Unbinder {
    private IdentifyDetail2Activity target;

    @UiThread
    public IdentifyDetail2Activity_ViewBinding(IdentifyDetail2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifyDetail2Activity_ViewBinding(IdentifyDetail2Activity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name in its message if the id is missing or the
        // view has the wrong type.
        target.commentListview = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentListview'", XListView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'editContent'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentifyDetail2Activity target = this.target;
        // The stored target doubles as the bound flag, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentListview = null;
        target.editContent = null;
        target.imgBack = null;
        target.imgShare = null;
        target.imgDelete = null;
    }
}
