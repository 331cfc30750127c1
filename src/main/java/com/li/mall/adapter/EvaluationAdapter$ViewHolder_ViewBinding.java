/*
 * Binds the six row views of an EvaluationAdapter.ViewHolder from an inflated item layout and
 * releases them again. The constructor looks each view up by id in the source view and assigns it
 * to the holder's field. unbind() clears those fields and drops the holder reference, so it can
 * succeed only once.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class EvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EvaluationAdapter.ViewHolder target;

    @UiThread
    public EvaluationAdapter$ViewHolder_ViewBinding(EvaluationAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup fail here, while the row is
        // being created.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.readNum = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'readNum'", TextView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationAdapter.ViewHolder target = this.target;
        // A second unbind() call finds the holder reference already cleared and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.content = null;
        target.readNum = null;
        target.commentNum = null;
        target.touch = null;
    }
}
