/*
 * Shows the saved invoices for picking one, with a fixed "不需要发票" entry always first. onCreate
 * reads the current invoiceTitle, builds the adapter over the list and calls onRefresh. onRefresh
 * rebuilds the list from dbManager and ends the pull-refresh header. The action label toggles the
 * adapter's editable mode. A RESULT_OK reply from the add screen triggers another refresh.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.dao.user.Invoice;
import com.li.mall.R;
import com.li.mall.adapter.InvoiceAdapter;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

public class SelectInvoiceActivity extends BaseActivity implements View.OnClickListener, IXListViewRefreshListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.listView)
    XListView listView;
    private ArrayList<Invoice> list;
    private InvoiceAdapter adapter;
    private String invoiceTitle;

    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_action)
    TextView txtAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_invoice);
        ButterKnife.bind(this);
        txtTitle.setText("选择发票");
        invoiceTitle = getIntent().getStringExtra("invoiceTitle");
        imgBack.setOnClickListener(this);
        txtAdd.setOnClickListener(this);
        txtAction.setOnClickListener(this);
        txtAction.setVisibility(View.VISIBLE);
        txtAction.setText("管理");

        list = new ArrayList<>();
        // A missing or empty title falls back to the same text as the fixed first entry before it
        // reaches the adapter.
        if (TextUtils.isEmpty(invoiceTitle)) {
            invoiceTitle = "不需要发票";
        }
        adapter = new InvoiceAdapter(this, list, false, invoiceTitle);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(this);
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_add:
                // Add_INVOICE is the request code onActivityResult matches to reload the list.
                startActivityForResult(new Intent(this, EditInvoiceActivity.class), Add_INVOICE);
                break;
            case R.id.txt_action:
                // Flips the adapter's editable flag and redraws the rows. The label reads "完成"
                // while editing and "管理" otherwise.
                adapter.setIsEditable(!adapter.isEditable());
                adapter.notifyDataSetChanged();
                if (adapter.isEditable()) {
                    txtAction.setText("完成");
                } else {
                    txtAction.setText("管理");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps repeated refreshes from duplicating rows. The entry with id 0 goes
        // in at position 0, ahead of every stored invoice.
        list.clear();
        list.add(new Invoice(0l, 0, "不需要发票"));
        list.addAll(dbManager.getInvoices());
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh state and passes the current time to the list header.
        listView.stopRefresh(new Date());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Add_INVOICE and UPDATE_INVOICE both reload on RESULT_OK. Only Add_INVOICE is started in
        // this class.
        if (resultCode == RESULT_OK && requestCode == Add_INVOICE) {
            onRefresh();
        }
        if (resultCode == RESULT_OK && requestCode == UPDATE_INVOICE) {
            onRefresh();
        }
    }
}
