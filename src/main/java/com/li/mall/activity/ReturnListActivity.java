/*
 * Shows the items chosen for return from one order and lets the user pick between a refund-only
 * request and a refund with goods returned. The order, the paid amount and the per-item selections
 * arrive as intent extras. initData reads them before initView hands the item and selection lists
 * to the list adapter. A click on either option passes the order id, the amount and both lists on
 * to the matching refund screen.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;
import com.li.mall.adapter.ReturnListAdapter;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.OrderReturnSelect;
import com.li.mall.hx.refund.ActivityOnlyRefund;
import com.li.mall.hx.refund.ActivityRefundMoneyAndGoods;

import java.util.ArrayList;

public class ReturnListActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.list_returnselect)
    ListView listReturnselect;

    /**
     * Taken as-is from the extras and shared by the adapter and both refund screens.
     */
    private ArrayList<OrderReturnSelect> mOrderSelectList;
    /**
     * Read from the parcelled order, not from a separate extra, so it always matches mLmOrder.
     */
    private ArrayList<LmOrderItem> mOrderItemList;
    private LmOrder mLmOrder;
    /**
     * Only passed on to the refund screens and never displayed here.
     */
    private double payAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnlist_activity);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // Runs before initView because the adapter needs both lists to be filled.
        this.initData();
        this.initView();
    }

    /**
     * Expects extras holding an LmOrder under "order" and a list under "selectlist";
     * Bundle.getDouble gives 0.0 when "payamount" is absent.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mLmOrder = bundle.getParcelable("order");
        payAmount = bundle.getDouble("payamount");
        mOrderItemList = mLmOrder.getOrderItems();
        mOrderSelectList = bundle.getParcelableArrayList("selectlist");
    }

    private void initView() {
        txtTitle.setText("退货清单");
        ReturnListAdapter adapter = new ReturnListAdapter(this, mOrderItemList, mOrderSelectList);
        listReturnselect.setAdapter(adapter);
    }


    /**
     * A single handler for three ids, so each id added to the annotation needs its own case below.
     */
    @OnClick({R.id.img_back, R.id.lay_only_refund, R.id.lay_refund_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_only_refund:
                // The numeric order id is passed as text, so an id of 1024 becomes "1024".
                ActivityOnlyRefund.start(this, String.valueOf(mLmOrder.getId()), payAmount, mOrderItemList, mOrderSelectList);
                break;
            case R.id.lay_refund_product:
                ActivityRefundMoneyAndGoods.start(this, String.valueOf(mLmOrder.getId()), payAmount, mOrderItemList, mOrderSelectList);
                break;
        }
    }
}
