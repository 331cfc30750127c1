/*
 * Fills the @BindView fields of ProductListActivity with views found in a layout, and clears them
 * again. Each lookup goes through Utils.findRequiredViewAsType, or findRequiredView for viewHide,
 * which throws if the id is absent or has another type. unbind nulls all 13 bound fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;
import com.li.mall.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The check in unbind uses this to refuse a second call.
   */
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches the whole window's decor view, so it only works after setContentView, which is why
    // onCreate calls ButterKnife.bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.latestCategory = Utils.findRequiredViewAsType(source, R.id.latest_category, "field 'latestCategory'", TextView.class);
    // The field names differ from the ids. latestSort is bound to kind_sort and priceSort to
    // condition_sort, which are the ids onClick switches on.
    target.latestSort = Utils.findRequiredViewAsType(source, R.id.kind_sort, "field 'latestSort'", LinearLayout.class);
    target.saleCategory = Utils.findRequiredViewAsType(source, R.id.sale_category, "field 'saleCategory'", TextView.class);
    target.saleSort = Utils.findRequiredViewAsType(source, R.id.sale_sort, "field 'saleSort'", LinearLayout.class);
    target.priceCategory = Utils.findRequiredViewAsType(source, R.id.price_category, "field 'priceCategory'", TextView.class);
    target.priceSort = Utils.findRequiredViewAsType(source, R.id.condition_sort, "field 'priceSort'", LinearLayout.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", TextView.class);
    target.filterSort = Utils.findRequiredViewAsType(source, R.id.filter_sort, "field 'filterSort'", LinearLayout.class);
    target.testGridView = Utils.findRequiredViewAsType(source, R.id.test_grid_view, "field 'testGridView'", GridViewWithHeaderAndFooter.class);
    target.testGridViewFrame = Utils.findRequiredViewAsType(source, R.id.test_grid_view_frame, "field 'testGridViewFrame'", PtrClassicFrameLayout.class);
    target.viewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'viewHide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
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
  }
}
