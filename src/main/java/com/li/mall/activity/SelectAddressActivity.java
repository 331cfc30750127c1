/*
 * Lets the user pick a delivery address from the server's list and hands the chosen one back to
 * the caller. onCreate reads the current addressId, builds an adapter over the shared lmAddresses
 * list and calls getAddress. On success, getAddress replaces the list contents and refreshes the
 * adapter. Both exit paths look up the entry whose id equals addressId and return it under
 * "address" with RESULT_OK. The manage link opens MineAddressActivity with request code 9, and a
 * RESULT_OK reply reloads the list.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.SelectAddressAdapter;
import com.li.mall.bean.LmAddress;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import java.util.ArrayList;

import me.maxwin.view.XListView;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.listView)
    XListView listView;
    /**
     * Backs the adapter. The same instance is cleared and refilled on each load, so the adapter
     * keeps reading the current data.
     */
    private ArrayList<LmAddress> lmAddresses;
    private SelectAddressAdapter selectAddressAdapter;

    @BindView(R.id.txt_manage)
    TextView txtManage;

    /**
     * Id of the address the caller marked as current; 0 when the intent has no "addressId".
     * Leaving through the title back button needs an entry with this id in the loaded list.
     */
    private int addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_address);
        ButterKnife.bind(this);
        addressId = getIntent().getIntExtra("addressId", 0);
        txtTitle.setText("选择地址");
        imgBack.setOnClickListener(this);
        txtManage.setOnClickListener(this);
        lmAddresses = new ArrayList<>();
        // The adapter receives this same list instance along with addressId.
        selectAddressAdapter = new SelectAddressAdapter(this, lmAddresses, addressId);
        listView.setAdapter(selectAddressAdapter);
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        getAddress();
    }

    /**
     * On success the response is cast to ArrayList<LmAddress> and replaces the old entries. On
     * error only a toast is shown and the previous list stays as it was.
     */
    private void getAddress() {
        addRequest(ServerUtils.getNAddress(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                lmAddresses.clear();
                lmAddresses.addAll((ArrayList<LmAddress>) response);
                selectAddressAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(SelectAddressActivity.this, "服务器跑到火星去了~");
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The screen closes only if the loaded list holds an entry with addressId. With
                // addressId 0 or an empty list nothing matches, and a toast asks the user to
                // choose an address.
                boolean getTrue = false;
                for (LmAddress lmAddress : lmAddresses) {
                    if (lmAddress.getId() == addressId) {
                        getTrue = true;
                        Intent intent = new Intent();
                        intent.putExtra("address", lmAddress);
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
                if (getTrue) {
                    finish();
                } else {
                    T.showShort(this, "请选择收货地址");
                }
                break;
            case R.id.txt_manage:
                Intent intent = new Intent(this, MineAddressActivity.class);
                // Request code 9 is what onActivityResult checks before reloading.
                startActivityForResult(intent, 9);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same lookup as the title back button. When nothing matches, the default back handling
        // still runs after the toast, so the screen closes without a result set here.
        boolean getTrue = false;
        for (LmAddress lmAddress : lmAddresses) {
            if (lmAddress.getId() == addressId) {
                getTrue = true;
                Intent intent = new Intent();
                intent.putExtra("address", lmAddress);
                setResult(RESULT_OK, intent);
                break;
            }
        }
        if (getTrue) {
            finish();
        } else {
            T.showShort(this, "请选择收货地址");
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the manage screen returns RESULT_OK under request code 9; any other
        // reply is ignored.
        if (resultCode == RESULT_OK && requestCode == 9) {
            getAddress();
        }
    }
}
