/*
 * Screen for adding or editing one invoice title. onCreate reads the invoiceId and invoiceTitle
 * extras and picks add mode when the id is 0, edit mode otherwise. onClick relies on that same
 * invoiceId: it either closes the screen, or writes the typed title through the inherited
 * dbManager and returns RESULT_OK.
 */
package com.li.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.dao.user.Invoice;
import com.li.mall.R;

/**
 * 发票编辑页
 */

public class EditInvoiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_invoice)
    EditText etInvoice;
    @BindView(R.id.txt_ok)
    TextView txtOk;

    private long invoiceId;
    private String invoiceTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_invoice);
        ButterKnife.bind(this);

        // getLongExtra falls back to 0 when no id was passed, so 0 is the add-mode marker checked
        // here and in onClick.
        invoiceId = getIntent().getLongExtra("invoiceId", 0);
        invoiceTitle = getIntent().getStringExtra("invoiceTitle");

        if (invoiceId == 0) {
            txtTitle.setText("添加发票");
        } else {
            txtTitle.setText("修改发票");
            // Only edit mode prefills the field; in add mode invoiceTitle is read but not shown.
            etInvoice.setText(invoiceTitle);
        }

        imgBack.setOnClickListener(this);
        txtOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_ok:
                if (invoiceId == 0) {
                    // The title is taken as typed, so an empty field is saved as an empty title.
                    dbManager.addInvoice(new Invoice(etInvoice.getText().toString()));
                } else {
                    dbManager.updateInvoice(new Invoice(invoiceId, 0, etInvoice.getText().toString()));
                }
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }
}
