/*
 * Reuses the add-address form to edit an existing address. onCreate lets the parent build and bind
 * the form, then fills it and regionHolder from the Parcelable extra. onClick handles only the
 * action text here and passes every other click to the parent. For the action text it checks four
 * fields and sends an update keyed by the original address's id.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.bean.LmAddress;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

/**
 * 修改地址: the form of MineAddAddressActivity filled with the "address" extra; 保存 sends the
 * changed address in its place and returns RESULT_OK.
 */
public class MineUpdateAddressActivity extends MineAddAddressActivity {

    private LmAddress lmAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTitle.setText("修改地址");
        // The extra is required: if it is missing, the getters below throw a NullPointerException.
        lmAddress = getIntent().getParcelableExtra("address");
        etName.setText(lmAddress.getConsignee());
        etPhone.setText(lmAddress.getPhone());
        etAddress.setText(lmAddress.getAddress());
        txtCity.setText(lmAddress.getRegion());
        // Seeding regionId keeps the original region when the user saves without picking a city
        // again.
        regionHolder.regionId = lmAddress.getRegionId();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.txt_action) {
            super.onClick(v);
            return;
        }
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        String city = txtCity.getText().toString();
        // Checks run in form order, and only the first empty field is reported. For example, if
        // name and phone are both blank, only 请填写收货人 shows.
        if (TextUtils.isEmpty(name)) {
            T.showShort(this, "请填写收货人");
        } else if (TextUtils.isEmpty(phone)) {
            T.showShort(this, "请填写手机号码");
        } else if (TextUtils.isEmpty(address)) {
            T.showShort(this, "请填写详细地址");
        } else if (TextUtils.isEmpty(city)) {
            T.showShort(this, "请填写所在城市");
        } else {
            // A new object carries the edits, so lmAddress keeps its old values if the update
            // fails; the id is passed separately.
            LmAddress changed = new LmAddress();
            changed.setConsignee(name);
            changed.setPhone(phone);
            changed.setAddress(address);
            changed.setRegion(city);
            changed.setRegionId(regionHolder.regionId);
            addRequest(ServerUtils.updateNAddress(lmAddress.getId(), changed, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    T.showShort(MineUpdateAddressActivity.this, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the screen stays open with the edits intact and no result set.
                    T.showShort(MineUpdateAddressActivity.this, "修改失败");
                }
            }));
        }
    }
}
