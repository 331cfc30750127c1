/*
 * Lets the user enter a consignee, phone number, street address and region, then sends them to the
 * server as a new address and returns RESULT_OK to the caller. onCreate binds the views and
 * attaches a region picker to the city text. Tapping the city loads region data for parent 0 into
 * that picker, and tapping the action text checks the form before queuing the save request with
 * addRequest. The back icon finishes with RESULT_CANCELED.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.bean.LmAddress;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;
import com.li.mall.view.SelectRegionPopupWindow;

import java.util.ArrayList;

public class MineAddAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.txt_city)
    TextView txtCity;

    /**
     * Region picker tied to txtCity. Its regionId is saved as the address's region id, while the
     * city text is saved as the region name.
     */
    SelectRegionPopupWindow.RegionHolder regionHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_add_address);
        ButterKnife.bind(this);
        txtTitle.setText("添加地址");
        txtAction.setText("保存");
        txtAction.setVisibility(View.VISIBLE);
        txtAction.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        txtCity.setOnClickListener(this);
        // This must come after ButterKnife.bind, because txtCity is null until the views are
        // bound.
        regionHolder = SelectRegionPopupWindow.getRegionHolder(this, txtCity, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.txt_action:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String address = etAddress.getText().toString();
                String city = txtCity.getText().toString();
                // The checks run in the order name, phone, address, city. Only the first empty
                // field gets a toast, and nothing is sent until all four are non-empty. Input made
                // only of spaces counts as filled, because TextUtils.isEmpty tests only for null
                // or zero length.
                if (TextUtils.isEmpty(name)) {
                    T.showShort(this, "请填写收货人");
                } else if (TextUtils.isEmpty(phone)) {
                    T.showShort(this, "请填写手机号码");
                } else if (TextUtils.isEmpty(address)) {
                    T.showShort(this, "请填写所在地区");
                } else if (TextUtils.isEmpty(city)) {
                    T.showShort(this, "请填写所在城市");
                } else {
                    LmAddress mAddress = new LmAddress();
                    mAddress.setAddress(address);
                    mAddress.setPhone(phone);
                    mAddress.setRegion(city);
                    mAddress.setConsignee(name);
                    mAddress.setRegionId(regionHolder.regionId);
                    // The activity finishes with RESULT_OK only inside the success callback. On
                    // error it shows a toast and stays open, so the user can try again.
                    addRequest(ServerUtils.addNAddress(mAddress, new Response.Listener<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            T.showShort(MineAddAddressActivity.this, "添加成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            T.showShort(MineAddAddressActivity.this, "添加失败");
                        }
                    }));
                }
                break;
            case R.id.txt_city:
                // Region data is requested again on every tap. The response list fills the picker,
                // and a failed request closes it.
                addRequest(ServerUtils.getRegionByParent(0, 1, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        regionHolder.initData((ArrayList) response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        regionHolder.dismiss();
                    }
                }));
                // The picker opens at once, before the request returns, so it appears first and is
                // filled in later when initData runs.
                regionHolder.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
