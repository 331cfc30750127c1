/*
 * Lists refunds on PagedListActivity. setUpList supplies the title and an adapter over the
 * inherited items list. pageRequest supplies the refund request for each page, so refresh and
 * load-more paging come from the base class.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.li.mall.adapter.MineRefundAdapter;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.hx.refund.ActivityRefundDetail;
import com.li.mall.server.ServerUtils;

/**
 * 退款/售后: my refunds, a page at a time. A row opens its refund's detail.
 */
public class MineRefundsActivity extends PagedListActivity<LmOrderItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList("退款/售后", new MineRefundAdapter(this, items, false));
        // Set after setUpList, because the list field is bound inside it and is null before.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asks the parent rather than indexing items, so any header views the list adds
                // are accounted for. The instanceof check skips rows that are not order items.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof LmOrderItem) {
                    LmOrderItem orderItem = (LmOrderItem) item;
                    ActivityRefundDetail.start(MineRefundsActivity.this, orderItem.getOrderId(), orderItem.getId());
                }
            }
        });
    }

    @Override
    protected Request pageRequest(int pageIndex, int perPage, Response.Listener<Object> listener,
                                  Response.ErrorListener errorListener) {
        return ServerUtils.getRefundList(pageIndex, perPage, listener, errorListener);
    }
}
