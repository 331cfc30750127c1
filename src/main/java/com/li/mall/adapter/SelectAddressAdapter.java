/*
 * Lists LmAddress rows with the consignee, phone and full address, shows a label on the usual
 * address, and checks the row whose id equals the id given at construction. A tap sets RESULT_OK
 * with the address under "address" and finishes, so the activity passed in must be the one that
 * was started for a result.
 */
package com.li.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.LmAddress;

import java.util.List;

/**
 * Delivery addresses of SelectAddressActivity, the current one checked. A tap returns the
 * address as the "address" result.
 */
public class SelectAddressAdapter extends BaseAdapter {

    private Activity mContext;
    private List<LmAddress> mAddresses;
    private int mAddressId;

    public SelectAddressAdapter(Activity context, List<LmAddress> addresses, int addressId) {
        mContext = context;
        mAddresses = addresses;
        mAddressId = addressId;
    }

    @Override
    public int getCount() {
        return mAddresses.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_address_item, parent, false);
        }
        // The address line is the region followed directly by the street address, with no
        // separator.
        final LmAddress address = mAddresses.get(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(address.getConsignee());
        ((TextView) convertView.findViewById(R.id.txt_phone)).setText(address.getPhone());
        ((TextView) convertView.findViewById(R.id.txt_address)).setText(address.getRegion() + address.getAddress());
        // Only a usual value of 1 shows the label.
        convertView.findViewById(R.id.txt_usual).setVisibility(address.getUsual() == 1 ? View.VISIBLE : View.GONE);
        // If no address has the given id, no row is checked. INVISIBLE keeps the check's space in
        // the layout.
        convertView.findViewById(R.id.txt_select_check).setVisibility(address.getId() == mAddressId ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address object itself goes into the intent, so LmAddress must be a type that
                // putExtra accepts, Serializable or Parcelable.
                mContext.setResult(Activity.RESULT_OK, new Intent().putExtra("address", address));
                mContext.finish();
            }
        });
        return convertView;
    }
}
