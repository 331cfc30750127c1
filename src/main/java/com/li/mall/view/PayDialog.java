/*
 * Shows a full-width dialog with three payment choices, preselects the type passed in, and keeps
 * the pay field in step with the radio group. Pressing pay hands the chosen type string to the
 * OnClick callback and dismisses; cancel only dismisses.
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

public class PayDialog extends Dialog implements View.OnClickListener{


    private OnClick onClick;
    /**
     * Current type code, one of "alipay", "wx" or "upacp", read when pay is pressed.
     */
    private String pay = "alipay";

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown to affect the
     * discount line.
     */
    public LmMoneyOff lmMoneyOff;

    public PayDialog(Context context, String pay, OnClick onClick) {
        super(context, R.style.CustomDialog);
        this.onClick = onClick;
        // A null or empty type keeps the default alipay.
        if (!TextUtils.isEmpty(pay)) {
            this.pay = pay;
        }
    }

    public void setLmMoneyOff(LmMoneyOff lmMoneyOff) {
        this.lmMoneyOff = lmMoneyOff;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog);

        getWindow().getAttributes().width = DBManager.getInstance().getScreenWidth();

        TextView tvUppayDiscount = findViewById(R.id.tv_uppay_discount);
        TextView txtCancel = findViewById(R.id.txt_cancel);
        TextView txtPay = findViewById(R.id.txt_pay);

        // The yinlian discount line is made visible only when a money-off object with a non-empty
        // description is present; otherwise it keeps its layout visibility.
        if (lmMoneyOff != null && !TextUtils.isEmpty(lmMoneyOff.getYinlianDesc())) {
            tvUppayDiscount.setVisibility(View.VISIBLE);
            tvUppayDiscount.setText(lmMoneyOff.getYinlianDesc());
        }

        RadioGroup group = findViewById(R.id.rg_radio);
        // The initial check shows the payment type passed in; any other value falls back to
        // alipay so the selection and pay agree.
        if ("wx".equals(pay)) {
            group.check(R.id.rb_wxpay);
        } else if ("upacp".equals(pay)) {
            group.check(R.id.rb_uppay);
        } else {
            pay = "alipay";
            group.check(R.id.rb_alipay);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id back to its code; an unknown id leaves pay unchanged.
                switch (checkedId) {
                    case R.id.rb_alipay:
                        pay = "alipay";
                        break;
                    case R.id.rb_wxpay:
                        pay = "wx";
                        break;
                    case R.id.rb_uppay:
                        pay = "upacp";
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
                // The callback runs before dismiss, and onClick is never checked for null, so it
                // must be set.
                onClick.onRightClick(pay);
                dismiss();
                break;
        }

    }

    public interface OnClick {
        public void onRightClick(String type);
    }
}
