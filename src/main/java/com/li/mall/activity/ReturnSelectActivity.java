/*
 * Lets the user choose which items of an order to return. Items from the intent extras are shown
 * through ReturnSelectAdapter, and a warning dialog appears on each creation. Cancel clears the
 * checks. Confirm requires at least one checked item, then posts the order id and the checked
 * items. A non-null LmOrder response opens ReturnListActivity with the pay amount, the order and
 * the selection, and this screen finishes.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.ReturnSelectAdapter;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.hx.dialog.CommonNiceDialog;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReturnSelectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_back)
    TextView txtBack;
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
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;

    /**
     * Never null after initView; a missing extra is replaced by an empty list.
     */
    private ArrayList<LmOrderItem> mLmOrderItem;
    private int mOrderid;
    private ReturnSelectAdapter mLmAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnselect_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("退货选择");
        // getExtras() must be non-null, or these lookups throw; a missing "orderid" reads as 0.
        mLmOrderItem = getIntent().getExtras().getParcelableArrayList("orderitems");
        mOrderid = getIntent().getExtras().getInt("orderid");
        if (mLmOrderItem == null) {
            mLmOrderItem = new ArrayList<>();
        }
        // The adapter holds the check state that cancel clears and confirm reads.
        mLmAdpater = new ReturnSelectAdapter(this, mLmOrderItem);
        listReturnselect.setAdapter(mLmAdpater);
        imgBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // Runs on each onCreate, so the warning also appears again after the activity is
        // recreated.
        showReturnWaringDialog();
    }

    private void showReturnWaringDialog() {
        CommonNiceDialog.showReturnSelectDialog(getSupportFragmentManager());
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ids of the three views registered in initView; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_cancel:
                // Only the checks are cleared; the screen stays open.
                mLmAdpater.clearCheck();
                break;
            case R.id.btn_confirm:
                onConfirmSumit();
                break;
            default:
                break;
        }
    }

    private boolean checkSelect() {
        // An empty selection shows a dialog and returns false, so no request is sent.
        if (mLmAdpater.getCheckList().size() == 0) {
            DialogUtils.infoDialog(ReturnSelectActivity.this, "请选择要退货的商品", "好的");
            return false;
        }
        return true;
    }
    private void onConfirmSumit(){
        if (checkSelect()) {
                    Map<String, Object> parmas = new HashMap<>();
                    parmas.put("orderid", mOrderid);
                    // The checked items are read at submit time; skipToReturnList reads
                    // getCheckList again when it forwards the selection.
                    parmas.put("orderitems", mLmAdpater.getCheckList());
                    addRequest(ServerUtils.postSelectReturn(parmas, new Response.Listener<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            // A null response leaves the user here with no message; errors show
                            // a dialog.
                            if (response != null) {
                                LmOrder order = (LmOrder) response;
                                skipToReturnList(order);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any error shows the same retry dialog and leaves the selection as it
                            // was.
                            error.printStackTrace();
                            DialogUtils.infoDialog(ReturnSelectActivity.this, "退货申请失败，请稍后重试", "好的");
                        }
                    }));
                }
            }
    private void skipToReturnList(LmOrder order) {
        // The pay amount is sent as its own extra as well as inside the order.
        double payAmount = order.getPayAmount();
        Intent intent = new Intent(this, ReturnListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("payamount", payAmount);
        bundle.putParcelable("order", order);
        bundle.putParcelableArrayList("selectlist", mLmAdpater.getCheckList());
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here means Back from the next screen does not return to this selection.
        finish();
    }
}
