/*
 * Shows a product's reviews. startAct puts the product id in the intent, and receiveIntentData
 * reads it back. pageRequest sends that id with each page index and size to
 * ServerUtils.getProComments.
 */
package com.li.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.li.mall.adapter.ProductCommentAdapter;
import com.li.mall.bean.LmItemEvaluate;
import com.li.mall.server.ServerUtils;

/**
 * 全部评价: all reviews of a product, a page at a time.
 */
public class ProductCommentActivity extends PagedListActivity<LmItemEvaluate> {

    private int productId;

    /**
     * Writes the "productId" key that receiveIntentData reads; any other launcher must use the
     * same key.
     */
    public static void startAct(Context context, int productId) {
        context.startActivity(new Intent(context, ProductCommentActivity.class).putExtra("productId", productId));
    }

    @Override
    protected void receiveIntentData(Intent intent) {
        // A missing extra gives 0, and that 0 is still sent as the product id in every page
        // request.
        productId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList("全部评价", new ProductCommentAdapter(this, items));
    }

    @Override
    protected Request pageRequest(int pageIndex, int perPage, Response.Listener<Object> listener,
                                  Response.ErrorListener errorListener) {
        return ServerUtils.getProComments(productId, pageIndex, perPage, listener, errorListener);
    }
}
