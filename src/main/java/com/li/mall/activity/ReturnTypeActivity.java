/*
 * Lets the user choose between a refund and a sales-return request for one order, then hands the
 * order data on to ReturnRequestActivity. onCreate binds the views and reads the launching
 * Intent's extras into mOrderid, mState and mReturnList. It derives mSelectType from the state
 * before initView runs, because initView decides from that type whether the sales-return option is
 * shown. Tapping an option forwards type 0 or 1 with the same order data and closes this chooser.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.bean.OrderReturnSelect;

import java.util.ArrayList;

public class ReturnTypeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.img_action)
    ImageView imgAction;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.lay_refund)
    RelativeLayout layRefund;

    @BindView(R.id.lay_salereturn)
    RelativeLayout laySalereturn;

    /**
     * REFUND leaves both option rows visible; RETURNSALES makes initView hide the sales-return
     * row.
     */
    public enum SELECTTYPE{
        REFUND,
        RETURNSALES
    }

    @BindView(R.id.tev_refund_name)
    TextView tevRefundName;

    @BindView(R.id.tev_salereturn_name)
    TextView tevSalereturnName;

    @BindView(R.id.txt_action)
    TextView txtAction;

    @BindView(R.id.txt_back)
    TextView txtBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    private int mOrderid;

    /**
     * Always overwritten in getIntentData before it is read; a missing "state" extra gives 0, not
     * 100.
     */
    private int mState = 100;

    private ArrayList<OrderReturnSelect> mReturnList;

    /**
     * Stays REFUND whenever the state matches none of the cases in getIntentData.
     */
    private SELECTTYPE mSelectType = SELECTTYPE.REFUND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_type);
        ButterKnife.bind(this);
        // Must come before initView, which reads the mSelectType set here.
        getIntentData();
        initView();
    }

    private void initView() {
        txtTitle.setText("退货申请");

        // Example: state 1 gives RETURNSALES, so lay_salereturn is gone and only the refund row
        // can be tapped.
        if (mSelectType == SELECTTYPE.RETURNSALES){
            laySalereturn.setVisibility(View.GONE);
        }

        layRefund.setOnClickListener(this);
        laySalereturn.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    private void getIntentData(){

        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with a bundle.
        Bundle bundle = getIntent().getExtras();
        mOrderid = bundle.getInt("orderid",0);
        mState = bundle.getInt("state",0);

        // Read under the key "orderitems" and forwarded in skiptoRequest under "orderitem".
        mReturnList = bundle.getParcelableArrayList("orderitems");

        // Example: state 3, 6 or 8 gives REFUND, state 1 or 2 gives RETURNSALES, and any other
        // value, such as 4, keeps the default REFUND.
        switch (mState){
            case 3:
            case 6:
            case 8:
                mSelectType = SELECTTYPE.REFUND;
                break;
            case 1:
            case 2:
                mSelectType = SELECTTYPE.RETURNSALES;
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_refund:
                // Type 0 marks a refund request and type 1 a sales-return request for
                // ReturnRequestActivity.
                skiptoRequest(0);
                break;
            case R.id.lay_salereturn:
                skiptoRequest(1);
                break;
            default:
                break;
        }
    }

    /**
     * finish after startActivity takes this chooser off the back stack, so pressing back on the
     * request screen skips it.
     */
    private void skiptoRequest(int type){

        Intent intent = new Intent(this,ReturnRequestActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("orderid",mOrderid);
        intent.putExtra("state",mState);
        intent.putParcelableArrayListExtra("orderitem",mReturnList);

        startActivity(intent);
        finish();//跳转过后关闭此页面
    }
}
