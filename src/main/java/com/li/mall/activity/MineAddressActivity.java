/*
 * Lists delivery addresses from the server in a pull-to-refresh XListView. The list's adapter
 * reads one ArrayList that each refresh clears and refills in place. onCreate binds the views,
 * builds the adapter and starts a refresh. Each refresh stops the refresh header whether the
 * request succeeds or fails. The manage text toggles the adapter's edit mode, and an OK result
 * from the add or update screen reloads the list.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.MineAddressAdapter;
import com.li.mall.bean.LmAddress;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 收货地址: my delivery addresses. "管理" switches the rows to edit and delete; a new address is
 * added on MineAddAddressActivity. Any change sets RESULT_OK, so a caller that picks an address
 * reloads its list.
 */
public class MineAddressActivity extends BaseActivity implements IXListViewRefreshListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.listView)
    XListView listView;

    /**
     * Refreshes mutate this same list and then call notifyDataSetChanged on the adapter built over
     * it.
     */
    private ArrayList<LmAddress> lmAddresses = new ArrayList<>();
    private MineAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address);
        ButterKnife.bind(this);
        txtTitle.setText("收货地址");
        txtAction.setText("管理");
        adapter = new MineAddressAdapter(this, lmAddresses, false);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(this);
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        listView.startRefresh();
    }

    @Override
    public void onRefresh() {
        addRequest(ServerUtils.getNAddress(new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                // Cleared before the null check, so a null response empties the list instead of
                // leaving stale rows.
                lmAddresses.clear();
                if (response != null) {
                    lmAddresses.addAll((ArrayList<LmAddress>) response);
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh(new Date());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error passes the cast and gets the generic toast. Any VolleyError that is
                // not a MyVolleyError fails the cast and shows the parse-error toast instead.
                try {
                    MyVolleyError myError = (MyVolleyError) error;
                    if (myError != null && !TextUtils.isEmpty(myError.getMessage())) {
                        T.showShort(MineAddressActivity.this, myError.getMessage());
                    } else {
                        T.showShort(MineAddressActivity.this, "服务器跑到火星去了~");
                    }
                } catch (ClassCastException e) {
                    T.showShort(MineAddressActivity.this, "数据解析错误~");
                }
                // Stopped in both callbacks, so the refresh header is stopped even when the
                // request fails.
                listView.stopRefresh(new Date());
            }
        }));
    }

    @OnClick({R.id.txt_back, R.id.txt_action, R.id.txt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_action:
                // Toggles first and then reads isEditable() back for the label: entering edit mode
                // shows 完成, and leaving it shows 管理.
                adapter.setIsEditable(!adapter.isEditable());
                adapter.notifyDataSetChanged();
                txtAction.setText(adapter.isEditable() ? "完成" : "管理");
                break;
            case R.id.txt_add:
                startActivityForResult(new Intent(this, MineAddAddressActivity.class), ADD_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and other request codes are ignored. The result is set before the
        // reload, so it stands even if the user leaves while the list is loading.
        if (resultCode == RESULT_OK && (requestCode == ADD_ADDRESS || requestCode == UPDATE_ADDRESS)) {
            setResult(RESULT_OK);
            onRefresh();
        }
    }
}
