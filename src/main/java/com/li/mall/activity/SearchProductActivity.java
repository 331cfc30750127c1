/*
 * Search screen for products. onCreate binds the views, asks the server for search keywords and
 * sets up the history list. When the keywords arrive, the first one becomes the input hint and all
 * of them fill the tag cloud. onResume reloads the history from DBManager. A search, a history
 * delete and a history clear all change the one mHistoryList and then save the whole list with
 * addHistory. initHistory has to create that list before onResume reads into it.
 */
package com.li.mall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.R;
import com.li.mall.adapter.SearchHisAdapter;
import com.li.mall.adapter.SearchItemAdapter;
import com.li.mall.bean.LmSearch;
import com.li.mall.dao.DBManager;
import com.li.mall.hx.BaseCommonUtils;
import com.li.mall.server.OnBtnClickM;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.Utils;
import com.li.mall.view.tagView.TagCloudLayout;

import java.util.ArrayList;

import qiu.niorgai.StatusBarCompat;

/**
 * 搜索商品
 */

public class SearchProductActivity extends BaseActivity {

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.tev_search)
    EditText tevSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.lay_host)
    TagCloudLayout layHost;
    @BindView(R.id.list_history)
    ListView listHistory;
    /**
     * Stays null until a non-null keyword response arrives. initView is only called after it is
     * set.
     */
    private LmSearch mLmSearch;
    private SearchItemAdapter mAdapter;
    /**
     * This list object is shared with mHisAdapter, so it is changed in place and never replaced.
     */
    private ArrayList<String> mHistoryList;
    private SearchHisAdapter mHisAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#cc000000"));
        // Must run before initData and initHistory, because both use the bound views.
        ButterKnife.bind(this);
        initData();
        initHistory();
    }

    private void initHistory() {
        View footview = LayoutInflater.from(this).inflate(R.layout.view_history_bottom, null);
        // Once a footer is added, tapping the footer row reports a position equal to
        // mHistoryList.size(). That is why the click handler checks the position before calling
        // get.
        listHistory.addFooterView(footview);
        mHistoryList = new ArrayList<>();
        mHisAdapter = new SearchHisAdapter(this, mHistoryList);
        listHistory.setAdapter(mHisAdapter);
        listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(BaseCommonUtils.checkCollectionSize(mHistoryList,position)){
                    SearchProductListActivity.startAct(SearchProductActivity.this,4,mHistoryList.get(position));
                }
            }
        });
    }

    private void getHistory() {
        ArrayList<String> arrayList= (ArrayList<String>) DBManager.getInstance().getSearchHistory();
        // The list is cleared and refilled instead of reassigned, so mHisAdapter keeps seeing the
        // same data.
        mHistoryList.clear();
        mHistoryList.addAll(arrayList);
        mHisAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHistory();
    }

    private void initData() {
        // The listeners run later, after the request completes. On an error or a null response,
        // the hint and the tag cloud stay as the layout set them.
        addRequest(ServerUtils.getSearchKeyWord(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response == null) {
                    return;
                }
                mLmSearch = (LmSearch) response;
                initView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    private void initView() {
        // The onClick search falls back to this hint when the box is empty.
        tevSearch.setHint(Utils.getNotNullStr(mLmSearch.getFirst().getKeyword()));
        mAdapter = new SearchItemAdapter(this, mLmSearch.getKeyword());
        layHost.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_search, R.id.btn_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                finish();
                break;
            case R.id.btn_search:
                String keyword = tevSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    // Example: with empty text and the hint "shoes", the search uses "shoes".
                    keyword = tevSearch.getHint().toString();
                }
                //历史记录
                if (!mHistoryList.contains(keyword)) {
                    mHistoryList.add(keyword);
                    DBManager.getInstance().addHistory(mHistoryList);
                }
                SearchProductListActivity.startAct(this, 4, keyword);
                break;
        }
    }

    /**
     * The tapped view's tag is a row index stored as a String. Because position is an int,
     * remove(int) deletes by index, so tag "2" removes the third entry.
     */
    public void onDeleteHistoryItem(View view) {
        Object obj = view.getTag();
        if (obj != null) {
            int position = Integer.valueOf((String)obj);
            mHistoryList.remove(position);
            mHisAdapter.notifyDataSetChanged();
            DBManager.getInstance().addHistory(mHistoryList);
        }
    }

    public void onClearHistory(View view) {
        // The list is only cleared from the dialog's button callback, after which the empty list
        // is saved.
        DialogUtils.warn(this, "确定清空历史搜索吗？", "温馨提示", new OnBtnClickM() {
            @Override
            public void onBtnClick(NormalDialog normalDialog) {
                mHistoryList.clear();
                mHisAdapter.notifyDataSetChanged();
                DBManager.getInstance().addHistory(mHistoryList);
            }
        });
    }
}
