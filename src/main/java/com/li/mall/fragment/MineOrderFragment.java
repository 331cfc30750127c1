/*
 * Shows a paged list of the user's mall orders, filtered by a status code passed in through the
 * arguments. onRefresh() reloads page 1 and replaces the list, and onLoadMore() appends the page
 * held in page. Both stop the list's refresh or load animation on success, on a null result and on
 * error. The adapter shares lmOrders, so each change is followed by notifyDataSetChanged().
 * Refreshes run on resume and on an OrderRefreshEvent, which the fragment receives from onStart
 * until onDestroy. Status 0 also loads money-off data into the adapter.
 */
package com.li.mall.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.MineOrderAdapter;
import com.li.mall.bean.LmMoneyOff;
import com.li.mall.bean.LmOrder;
import com.li.mall.event.OrderRefreshEvent;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * @类型描述：商城订单列表界面
 */
public class MineOrderFragment extends BaseFragment implements IXListViewLoadMore, IXListViewRefreshListener {

    @BindView(R.id.listView)
    XListView listView;

    /**
     * Order filter sent with every list request. It is -1 when the fragment was created without
     * arguments.
     */
    private int status;

    private MineOrderAdapter mineOrderAdapter;

    private ArrayList<LmOrder> lmOrders;
    private LmMoneyOff lmMoneyOff;
    /**
     * page is the next page onLoadMore() will request. It is 1 until the first refresh succeeds
     * and 2 right after each successful refresh.
     */
    private int page = 1, perPage = 10;

    /**
     * Putting status in the arguments Bundle, rather than only in a field, keeps it when the
     * system re-creates the fragment.
     */
    public static MineOrderFragment getInstance(int status) {
        MineOrderFragment fragment = new MineOrderFragment();

        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mine_orders_list, container, false);
        ButterKnife.bind(this, view);

        // Read here, before any request is made, since both list calls send status.
        if (getArguments() == null) {
            status = -1;
        } else {
            status = getArguments().getInt("status");
        }

        listView.setPullRefreshEnable(this);
        listView.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
        // The adapter holds this same list object, so later clear and addAll calls on it show up
        // after notifyDataSetChanged().
        lmOrders = new ArrayList<>();
        mineOrderAdapter = new MineOrderAdapter(getActivity(), lmOrders);
        listView.setAdapter(mineOrderAdapter);
        listView.startRefresh();
        // Only status 0 fetches money-off data. Other statuses never call setLmMoneyOff on the
        // adapter.
        if (status == 0) {
            getMoneyOff();
        }
        return view;
    }

    private void getMoneyOff() {
        addRequest(ServerUtils.getUserMoneyOff(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object result) {
                // A null result or an error leaves the adapter's money-off data as it was. Errors
                // are ignored without any message.
                if (result != null) {
                    LmMoneyOff temp = (LmMoneyOff) result;
                    lmMoneyOff = temp;
                    mineOrderAdapter.setLmMoneyOff(lmMoneyOff);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after the user returns from another
        // screen, at the cost of a page-1 request each time.
        onRefresh();

    }

    @Override
    public void onRefresh() {

        addRequest(ServerUtils.getNOrderList(1, perPage, status, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                if (result == null) {
                    listView.stopRefresh(new Date());
                    return;
                }
                ArrayList<LmOrder> temp = ((ArrayList<LmOrder>) result);
                // Reset to 2 because page 1 has just been loaded, so the next load-more asks for
                // page 2.
                page = 2;
                lmOrders.clear();
                lmOrders.addAll(temp);
                mineOrderAdapter.notifyDataSetChanged();
                // Load-more is switched on only when page 1 came back exactly full. With perPage
                // 10, 10 orders enable it and 7 do not.
                if (lmOrders.size() == perPage) {
                    listView.setPullLoadEnable(MineOrderFragment.this);
                }
                listView.stopRefresh(new Date());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A MyVolleyError shows its own message when that message is non-empty, otherwise
                // a fixed fallback. Any other VolleyError subtype fails the cast and shows the
                // parse-error text instead.
                try {
                    MyVolleyError myerror = (MyVolleyError) error;
                    if (myerror != null && !TextUtils.isEmpty(myerror.getMessage())) {
                        T.showShort(getActivity(), myerror.getMessage());
                    } else
                        T.showShort(getActivity(), "服务器跑到火星去了~");
                } catch (ClassCastException e) {
                    T.showShort(getActivity(), "数据解析错误~");
                }

                listView.stopRefresh(new Date());
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so this check keeps the fragment from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Requests the page after the last one loaded and appends it, keeping the rows already shown.
     */
    @Override
    public void onLoadMore() {
        addRequest(ServerUtils.getNOrderList(page, perPage, status, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                // page advances on every non-null response. With perPage 10, a response of 4
                // items marks the last page and disables load-more.
                if (result == null) {
                    listView.stopLoadMore();
                    return;
                }
                page++;
                ArrayList<LmOrder> temp = ((ArrayList<LmOrder>) result);
                lmOrders.addAll(temp);
                mineOrderAdapter.notifyDataSetChanged();
                if (temp.size() < perPage) {
                    listView.disablePullLoad();
                }
                listView.stopLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    MyVolleyError myerror = (MyVolleyError) error;
                    if (myerror != null && !TextUtils.isEmpty(myerror.getMessage())) {
                        T.showShort(getActivity(), myerror.getMessage());
                    } else
                        T.showShort(getActivity(), "服务器跑到火星去了~");
                } catch (ClassCastException e) {
                    T.showShort(getActivity(), "数据解析错误~");
                }
                listView.stopLoadMore();
            }
        }));
    }

    /**
     * Delivered on the main thread, so onRefresh() and its callbacks can touch the list view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(OrderRefreshEvent event) {
        onRefresh();
    }
}
