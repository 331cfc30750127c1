/*
 * Extends the payment picker to five types and fills each option's discount text from a money-off
 * object. The Huawei and Mi options are made visible only when supportPayType names them. The
 * preset type is checked at creation, the radio listener keeps pay current, and pressing pay
 * passes that code to OnClick before dismissing. The static showPayName turns a type code into its
 * display name. The constants serve both as codes handed to callers and as switch labels.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.LmMoneyOff;
import com.li.mall.dao.DBManager;

public class PayTypeDialog extends Dialog implements View.OnClickListener{

    /**
     * Type codes returned through onRightClick and matched in the switches below.
     */
    public static final String MI_PAY = "mi_pay";
    public static final String HUAWEI_PAY = "huawei_pay";
    public static final String UPACP = "upacp";
    public static final String WECHAT_PAY = "wx";
    public static final String ALI_PAY = "alipay";

    private OnClick onClick;
    private String pay;
    private Context context;
    /**
     * Names at most one extra option to reveal, HUAWEI_PAY or MI_PAY; any other value, including
     * null, reveals none.
     */
    public String supportPayType;

    public LmMoneyOff lmMoneyOff;

    public void setLmMoneyOff(LmMoneyOff lmMoneyOff) {
        this.lmMoneyOff = lmMoneyOff;
    }

    public PayTypeDialog(Context context, String pay, LmMoneyOff lmMoneyOff, OnClick onClick) {
        // Chains with a null supportPayType, so this form never reveals the Huawei or Mi option;
        // lmMoneyOff is assigned after the chain.
        this(context, pay, onClick, null);
        this.lmMoneyOff = lmMoneyOff;
    }

    public PayTypeDialog(Context context, String pay, OnClick onClick, String supportPayType) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.onClick = onClick;
        // Null or empty defaults to ALI_PAY, which also keeps the string switch in onCreate from
        // receiving null.
        this.pay = TextUtils.isEmpty(pay)?ALI_PAY:pay;
        this.supportPayType = supportPayType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_type_dialog);

        getWindow().getAttributes().width = DBManager.getInstance().getScreenWidth();

        TextView tvUppayDiscount = findViewById(R.id.tv_uppay_discount);
        TextView  tvHuaweiDiscount = findViewById(R.id.tv_huawei_discount);
        TextView tvMiDiscount = findViewById(R.id.tv_mi_discount);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        TextView txtPay = findViewById(R.id.txt_pay);

        RadioGroup group = findViewById(R.id.rg_radio);

        // The Huawei and Mi texts are filled here but made visible only below, when their option
        // is revealed; only the yinlian line is shown by its description alone.
        if (lmMoneyOff != null) {
            if (!TextUtils.isEmpty(lmMoneyOff.getYinlianDesc())) {
                tvUppayDiscount.setVisibility(View.VISIBLE);
                tvUppayDiscount.setText(lmMoneyOff.getYinlianDesc());
            }
            if (!TextUtils.isEmpty(lmMoneyOff.getHuaweipayDesc())) {
                tvHuaweiDiscount.setText(lmMoneyOff.getHuaweipayDesc());
            }

            if (!TextUtils.isEmpty(lmMoneyOff.getXiaomipayDesc())) {
                tvMiDiscount.setText(lmMoneyOff.getXiaomipayDesc());
            }
        }

        if (HUAWEI_PAY.equals(supportPayType)) {
            findViewById(R.id.rb_huawei_pay).setVisibility(View.VISIBLE);
            tvHuaweiDiscount.setVisibility(View.VISIBLE);
        }else if (MI_PAY.equals(supportPayType)) {
            findViewById(R.id.rb_mi_pay).setVisibility(View.VISIBLE);
            tvMiDiscount.setVisibility(View.VISIBLE);
        }

        // A code matching no case checks nothing, and pay keeps that value until the user picks,
        // so pressing pay would report it unchanged.
        switch (pay) {
            case ALI_PAY:
                group.check(R.id.rb_alipay);
                break;
            case WECHAT_PAY:
                group.check(R.id.rb_wxpay);
                break;
            case UPACP:
                group.check(R.id.rb_uppay);
                break;
            case HUAWEI_PAY:
                group.check(R.id.rb_huawei_pay);
                break;
            case MI_PAY:
                group.check(R.id.rb_mi_pay);
                break;
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alipay:
                        pay = ALI_PAY;
                        break;
                    case R.id.rb_wxpay:
                        pay = WECHAT_PAY;
                        break;
                    case R.id.rb_uppay:
                        pay = UPACP;
                        break;
                    case R.id.rb_huawei_pay:
                        pay = HUAWEI_PAY;
                        break;
                    case R.id.rb_mi_pay:
                        pay = MI_PAY;
                        break;
                }
            }
        });

        txtCancel.setOnClickListener(this);
        txtPay.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_pay:
                // onClick is never null-checked; the callback runs before dismiss.
                onClick.onRightClick(pay);
                dismiss();
                break;
        }

    }

    /**
     * Maps a type code to its label. Default shares the ALI_PAY case, so an unknown code returns
     * the same label as alipay. A null payType throws NullPointerException from the string switch.
     */
    public static String showPayName(String payType) {
        String payName;
        switch (payType) {
            default:
            case PayTypeDialog.ALI_PAY:
                payName = "支付宝";
                break;
            case PayTypeDialog.UPACP:
                payName = "云闪付";
                break;
            case PayTypeDialog.WECHAT_PAY:
                payName = "微信支付";
                break;
            case PayTypeDialog.HUAWEI_PAY:
                payName = "华为支付";
                break;
            case PayTypeDialog.MI_PAY:
                payName = "小米支付";
                break;
        }

        return payName;
    }

    public interface OnClick {
        public void onRightClick(String type);
    }
}
