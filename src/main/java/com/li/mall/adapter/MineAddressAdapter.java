/*
 * Lists the user's saved addresses, showing consignee, phone, region joined to the street address,
 * and a marker on the usual address. Delete and edit icons appear only while isEditable is true.
 * Delete passes the address id to DialogUtils.deleteAddress. Edit starts MineUpdateAddressActivity
 * for a result with request code 9, passing the address under the "address" extra. setIsEditable
 * only changes the flag, so the caller must call notifyDataSetChanged to redraw the rows.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.activity.MineAddressActivity;
import com.li.mall.activity.MineUpdateAddressActivity;
import com.li.mall.bean.LmAddress;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.Utils;
import com.li.mall.util.ViewFindUtils;

import java.util.ArrayList;

/**
 * 我的地址列表
 */
public class MineAddressAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LmAddress> lmAddresses;
    private boolean isEditable;

    public MineAddressAdapter(Context context, ArrayList<LmAddress> lmAddresses, boolean isEditable) {
        this.context = context;
        this.lmAddresses = Utils.getNotNullList(lmAddresses);
        this.isEditable = isEditable;
    }

    @Override
    public int getCount() {
        return lmAddresses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_address_item, parent, false);
        }

        // Views are looked up on every bind through ViewFindUtils.hold rather than through a
        // ViewHolder tag.
        TextView txt_name = (TextView) ViewFindUtils.hold(convertView, R.id.txt_name);
        TextView txt_phone = (TextView) ViewFindUtils.hold(convertView, R.id.txt_phone);
        TextView txt_address = (TextView) ViewFindUtils.hold(convertView, R.id.txt_address);
        TextView txt_usual = (TextView) ViewFindUtils.hold(convertView, R.id.txt_usual);
        ImageView img_delete = (ImageView) ViewFindUtils.hold(convertView, R.id.img_delete);
        ImageView img_edit = (ImageView) ViewFindUtils.hold(convertView, R.id.img_edit);

        final LmAddress lmAddress = lmAddresses.get(position);

        txt_name.setText(lmAddress.getConsignee());
        txt_phone.setText(lmAddress.getPhone());
        // Region and address are joined with no separator, so a region "AB" and an address "12 X
        // St" display as "AB12 X St".
        txt_address.setText(lmAddress.getRegion() + lmAddress.getAddress());
        // Only a usual value of exactly 1 shows the marker. Any other value hides it with GONE,
        // which also frees its space.
        if (lmAddress.getUsual() == 1){
            txt_usual.setVisibility(View.VISIBLE);
        } else {
            txt_usual.setVisibility(View.GONE);
        }
        // Both states are set on every bind because a recycled row may keep the icon visibility of
        // its previous address.
        if (isEditable){
            img_delete.setVisibility(View.VISIBLE);
            img_edit.setVisibility(View.VISIBLE);
        } else {
            img_delete.setVisibility(View.GONE);
            img_edit.setVisibility(View.GONE);
        }

        // The click listeners are attached even when the icons are GONE. A GONE view receives no
        // clicks, so they act only in editable mode.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.deleteAddress(context, lmAddress.getId());
            }
        });

        // The cast requires context to be a MineAddressActivity, otherwise a ClassCastException is
        // thrown on click. That activity receives request code 9 in onActivityResult.
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MineAddressActivity)context).startActivityForResult(new Intent(context, MineUpdateAddressActivity.class).putExtra("address",
                        lmAddress),9);
            }
        });

        return convertView;
    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Rows already on screen keep their old icon visibility until the adapter is notified of a
     * data change.
     */
    public void setIsEditable(boolean editable) {
        isEditable = editable;
    }
}
