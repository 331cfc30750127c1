/*
 * The edit flag drives three things on each row: the check mark, whether the edit and delete
 * buttons show, and whether a tap on the row returns a result. Edit starts EditInvoiceActivity for
 * a result with request code UPDATE_INVOICE, so the activity passed in receives that result.
 * Delete hands the invoice id to DialogUtils.
 */
package com.li.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.dao.user.Invoice;
import com.li.mall.R;
import com.li.mall.activity.BaseActivity;
import com.li.mall.activity.EditInvoiceActivity;
import com.li.mall.util.DialogUtils;

import java.util.List;

/**
 * Invoice titles of SelectInvoiceActivity, the current one checked. A tap picks a title and
 * returns it as the "invoiceTitle" result, an empty one for the first row, "不需要发票". In edit
 * mode each kept title (not the first row) shows edit and delete instead.
 */
public class InvoiceAdapter extends BaseAdapter {

    private Activity mContext;
    private List<Invoice> mInvoices;
    private boolean mIsEditable;
    private String mInvoiceTitle;

    public InvoiceAdapter(Activity context, List<Invoice> invoices, boolean isEditable, String invoiceTitle) {
        mContext = context;
        mInvoices = invoices;
        mIsEditable = isEditable;
        mInvoiceTitle = invoiceTitle;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public void setIsEditable(boolean isEditable) {
        // Only stores the flag. Rows already drawn keep their old buttons and check until the list
        // redraws.
        mIsEditable = isEditable;
    }

    @Override
    public int getCount() {
        return mInvoices.size();
    }

    @Override
    public Object getItem(int position) {
        return mInvoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invoice_item, parent, false);
        }
        final Invoice invoice = mInvoices.get(position);
        ((TextView) convertView.findViewById(R.id.txt_invoice_title)).setText(invoice.getInvoiceTitle());
        // Position 0 cannot be edited, even in edit mode.
        boolean editable = mIsEditable && position > 0;
        // The check is hidden for the whole of edit mode, so it never shows beside the edit and
        // delete buttons.
        convertView.findViewById(R.id.txt_invoice_check).setVisibility(
                !mIsEditable && invoice.getInvoiceTitle().equals(mInvoiceTitle) ? View.VISIBLE : View.GONE);
        View edit = convertView.findViewById(R.id.txt_invoice_edit);
        View delete = convertView.findViewById(R.id.txt_invoice_delete);
        edit.setVisibility(editable ? View.VISIBLE : View.GONE);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Listeners are set again on every call because a recycled row view may have shown another
        // invoice.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivityForResult(new Intent(mContext, EditInvoiceActivity.class)
                        .putExtra("invoiceId", invoice.getId())
                        .putExtra("invoiceTitle", invoice.getInvoiceTitle()), BaseActivity.UPDATE_INVOICE);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.deleteInvoice(mContext, invoice.getId());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a row tap is ignored; only the edit and delete buttons act.
                if (mIsEditable) {
                    return;
                }
                // Row 0 returns an empty title whatever text it shows; every other row returns its
                // own title.
                mContext.setResult(Activity.RESULT_OK, new Intent().putExtra("invoiceTitle", position > 0 ? invoice.getInvoiceTitle() : ""));
                mContext.finish();
            }
        });
        return convertView;
    }
}
