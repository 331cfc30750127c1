/*
 * Connects ActivityOnlyRefund's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each required view, casts it and assigns it to the activity field, and
 * routes clicks on four views to onCall. unbind reverses this: it nulls the activity fields and
 * removes the click listeners. ButterKnife.bind in the activity's onCreate returns an instance of
 * this Unbinder, which onDestroy uses.
 */
package com.li.mall.hx.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.hx.view.ImageLinearLayout;

public class ActivityOnlyRefund_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; unbind uses the null to detect a second call.
     */
    private ActivityOnlyRefund target;

    /**
     * The four click views are kept only so unbind can remove their listeners.
     */
    private View view2131296640;
    private View view2131296781;
    private View view2131296801;
    private View view2131296618;

    @UiThread
    public ActivityOnlyRefund_ViewBinding(ActivityOnlyRefund target) {
        // Searches the whole window through its decor view, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityOnlyRefund_ViewBinding(final ActivityOnlyRefund target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_returnselect, "field 'mListView'", ListView.class);
        target.mTvRefundTotalMoney = Utils.findRequiredViewAsType(source, R.id.id_tv_refund_money, "field 'mTvRefundTotalMoney'", TextView.class);
        target.mEtRefundMoney = Utils.findRequiredViewAsType(source, R.id.id_et_refund_money, "field 'mEtRefundMoney'", EditText.class);
        target.mEtfundTip = Utils.findRequiredViewAsType(source, R.id.id_refund_tip, "field 'mEtfundTip'", EditText.class);
        target.mTvLogistics = Utils.findRequiredViewAsType(source, R.id.txt_logistics, "field 'mTvLogistics'", TextView.class);
        target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.txt_refund_reason, "field 'mTvRefundReason'", TextView.class);
        target.mLoadLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_image_linear_layout, "field 'mLoadLinearLayout'", ImageLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onCall'");
        view2131296640 = view;
        // The debouncing listener drops rapid repeat clicks, which limits double submits through
        // id_tv_submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCall(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_logistics, "method 'onCall'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCall(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_refund_reason, "method 'onCall'");
        view2131296801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCall(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_submit, "method 'onCall'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCall(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityOnlyRefund target = this.target;
        // Clearing target before the fields means a second unbind throws instead of acting on
        // stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mListView = null;
        target.mTvRefundTotalMoney = null;
        target.mEtRefundMoney = null;
        target.mEtfundTip = null;
        target.mTvLogistics = null;
        target.mTvRefundReason = null;
        target.mLoadLinearLayout = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296801.setOnClickListener(null);
        view2131296801 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
    }
}
