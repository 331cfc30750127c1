/*
 * Bottom-anchored dialog that lists coupons and tells the buyer the smallest saving they can get
 * at the current price. Callers must set the coupon list and the price through the two setters
 * before the dialog is first shown, because onCreate reads both while it builds the views.
 * initView fills the adapter, picks the list height and works out the minimum discount. initParams
 * then stretches the window to screen width and pins it to the bottom.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.adapter.GetCouponAdapter;
import com.li.mall.bean.CouponChildBean;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetCouponDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView tvDesc1, tvDesc2;

    private Button btnComplete;
    private ListView mListView;
    private GetCouponAdapter mAdapter;
    /**
     * Must be non-null by onCreate. Each coupon's rule and discount are strings that initView
     * parses with Double.parseDouble, so a non-numeric value throws there.
     */
    private List<CouponChildBean> couponChildBeans;
    /**
     * Item price, compared against each coupon's rule threshold in initView.
     */
    private double discountPrice;

    public GetCouponDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
    }

    public void setCouponChildBeans(List<CouponChildBean> couponChildBeans) {
        this.couponChildBeans = couponChildBeans;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout. dialog_get_coupon);
        initView();
        initParams();

    }

    private void initView(){
        tvDesc1 = (TextView) findViewById(R.id.tv_discount_desc1);
        tvDesc2 = (TextView) findViewById(R.id.tv_discount_desc2);
        btnComplete = (Button) findViewById(R.id.btn_complete);

        mListView = (ListView) findViewById(R.id.lv_coupon);
        mAdapter = new GetCouponAdapter(context);
        mListView.setAdapter(mAdapter);
        mAdapter.setData(couponChildBeans);
        // The height is chosen by count alone: two or more coupons get a 210dp list, while zero or
        // one get 100dp.
        if (couponChildBeans.size() >= 2){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(210));
            mListView.setLayoutParams(params);
        }else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(100));
            mListView.setLayoutParams(params);
        }

        List<Double> doubles = new ArrayList<Double>();

        // Keeps the discount of each coupon whose threshold the price reaches. For example, price
        // 120 with rules 100 and 200 keeps only the first coupon's discount.
        for (int i=0; i<couponChildBeans.size(); i++){
            CouponChildBean couponChildBean = couponChildBeans.get(i);
            double rule = Double.parseDouble(couponChildBean.getRule());
            if (discountPrice >= rule){
                double d = Double.parseDouble(couponChildBean.getDiscountPrice());
                doubles.add(d);
            }
        }

        // With no qualifying coupon the text shows 0 and Collections.min is never called, since it
        // throws on an empty list.
        if (doubles.size() >0){
            Double min = Collections.min(doubles);
            tvDesc1.setText("商品售价¥"+discountPrice+"，使用该优惠券至少可减¥"+min);
            tvDesc2.setText("领券后，使用该优惠券至少可减¥"+min);
        }else {
            tvDesc1.setText("商品售价¥"+discountPrice+"，使用该优惠券至少可减¥"+0);
            tvDesc2.setText("领券后，使用该优惠券至少可减¥"+0);
        }

        btnComplete.setOnClickListener(this);

    }

    public void initParams(){
        // Runs in onCreate after setContentView, so the window exists. Screen width plus bottom
        // gravity makes the dialog a full-width bottom sheet.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = Utils.getScreenWidth(context);
        this.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_complete:
                dismiss();
                break;
        }

    }
}
