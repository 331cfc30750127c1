/*
 * Looks up each annotated view of SearchProductListActivity by id and stores it in the matching
 * field, and clears those fields again on unbind. Looking a view up throws when its id is missing
 * or the view has the wrong class, naming the field in the message.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;
import com.li.mall.R;

public class SearchProductListActivity_ViewBinding implements Unbinder {
    private SearchProductListActivity target;

    @UiThread
    public SearchProductListActivity_ViewBinding(SearchProductListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchProductListActivity_ViewBinding(SearchProductListActivity target, View source) {
        // The target is kept so that unbind can clear the same fields later.
        this.target = target;

        target.latestCategory = Utils.findRequiredViewAsType(source, R.id.latest_category, "field 'latestCategory'", TextView.class);
        target.latestSort = Utils.findRequiredViewAsType(source, R.id.kind_sort, "field 'latestSort'", LinearLayout.class);
        target.saleCategory = Utils.findRequiredViewAsType(source, R.id.sale_category, "field 'saleCategory'", TextView.class);
        target.saleSort = Utils.findRequiredViewAsType(source, R.id.sale_sort, "field 'saleSort'", LinearLayout.class);
        target.priceCategory = Utils.findRequiredViewAsType(source, R.id.price_category, "field 'priceCategory'", TextView.class);
        target.priceSort = Utils.findRequiredViewAsType(source, R.id.condition_sort, "field 'priceSort'", LinearLayout.class);
        target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", TextView.class);
        target.filterSort = Utils.findRequiredViewAsType(source, R.id.filter_sort, "field 'filterSort'", LinearLayout.class);
        target.testGridView = Utils.findRequiredViewAsType(source, R.id.test_grid_view, "field 'testGridView'", GridViewWithHeaderAndFooter.class);
        target.testGridViewFrame = Utils.findRequiredViewAsType(source, R.id.test_grid_view_frame, "field 'testGridViewFrame'", PtrClassicFrameLayout.class);
        // viewHide is a plain View, so it is looked up without a type check.
        target.viewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'viewHide'");
        target.tevSearch = Utils.findRequiredViewAsType(source, R.id.tev_search, "field 'tevSearch'", EditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchProductListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to its old views.
        target.latestCategory = null;
        target.latestSort = null;
        target.saleCategory = null;
        target.saleSort = null;
        target.priceCategory = null;
        target.priceSort = null;
        target.filterCategory = null;
        target.filterSort = null;
        target.testGridView = null;
        target.testGridViewFrame = null;
        target.viewHide = null;
        target.tevSearch = null;
        target.btnSearch = null;
        target.btnMenu = null;
    }
}
