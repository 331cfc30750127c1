/*
 * Lists the user's favourite products in a pull-to-refresh list, twenty per page. Every onResume
 * starts a refresh that reloads page 1 and replaces the list. Load-more then appends later pages
 * to the same mProductsList that the adapter shows. mPageIndex holds the next page to fetch, and
 * mRefreshGeneration lets a refresh discard load-more answers that are still pending. Tapping a
 * row opens that product's detail screen.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.CollectionAdapter;
import com.li.mall.bean.LmProduct;
import com.li.mall.server.ServerUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 我的收藏，商品收藏
 */

public class MineNewCollectionActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.list_product_collection)
    XListView listProductCollection;

    /**
     * Next page to request; a refresh sets it to 1 and, on success, to 2.
     */
    private int mPageIndex = 1;
    /**
     * A page shorter than this is taken as the last one and turns off load-more.
     */
    private int mPageSize = 20;
    /**
     * Bumped on every refresh so that load-more responses started before it are dropped.
     */
    private int mRefreshGeneration = 0;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<LmProduct> mProductsList = new ArrayList<>();
    private CollectionAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_collection_n);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        txtTitle.setText("我的收藏");

        mAdapter = new CollectionAdapter(MineNewCollectionActivity.this, mProductsList);
        listProductCollection.setAdapter(mAdapter);
        listProductCollection.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        listProductCollection.setPullRefreshEnable(refreshListener);
        listProductCollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the pull-to-refresh header
                LmProduct lmProduct = mProductsList.get(position - 1);
                ProductInfoActivity.startAct(MineNewCollectionActivity.this, lmProduct.getId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list from page 1, so it reflects changes made
        // while the screen was hidden.
        listProductCollection.startRefresh();
    }

    private IXListViewRefreshListener refreshListener = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            // Bumping the generation first means any load-more already in flight sees a different
            // value and is dropped.
            mRefreshGeneration++;
            mPageIndex = 1;
            addRequest(ServerUtils.getMyCollectProlist(mPageIndex, mPageSize, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    // Only a non-null response replaces the list and advances the page index.
                    if (response != null) {
                        mPageIndex = 2;
                        List<LmProduct> products = (List<LmProduct>) response;
                        // A full page suggests more may follow, so load-more is enabled: 20 items
                        // enable it, while 13 disable it.
                        if (products.size() >= mPageSize) {
                            listProductCollection.setPullLoadEnable(loadMoreListener);
                        } else {
                            listProductCollection.disablePullLoad();
                        }
                        mProductsList.clear();
                        mProductsList.addAll(products);
                        mAdapter.notifyDataSetChanged();
                        listProductCollection.stopRefresh(new Date());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listProductCollection.stopRefresh(new Date());
                }
            }));
        }
    };

    private IXListViewLoadMore loadMoreListener = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            // Captured so the response can tell whether a refresh started after this request was
            // sent.
            final int generation = mRefreshGeneration;
            addRequest(ServerUtils.getMyCollectProlist(mPageIndex, mPageSize, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    if (generation != mRefreshGeneration) {
                        listProductCollection.stopLoadMore();
                        return;
                    }
                    if (response != null) {
                        // For example, after a refresh of 20 items the index is 2; a load-more of
                        // 7 raises it to 3, grows the list to 27 and turns off further loading.
                        mPageIndex++;
                        List<LmProduct> products = (List<LmProduct>) response;
                        if (products.size() < mPageSize) {
                            listProductCollection.disablePullLoad();
                        }
                        listProductCollection.stopLoadMore();
                        mProductsList.addAll(products);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error the page index is unchanged, so the next load-more asks for the
                    // same page again.
                    listProductCollection.stopLoadMore();
                }
            }));
        }


    };

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
