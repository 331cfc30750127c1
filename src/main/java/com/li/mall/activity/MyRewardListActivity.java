/*
 * Shows the user's reward money as three summary totals above a paged list of balance records, and
 * offers withdraw, Q&A and back actions. onCreate binds the views and builds the adapter over the
 * shared list, then calls onRefresh. onRefresh starts two independent requests: one fills the
 * summary texts and one reloads page one of the list. reload and onLoadMore share mPageIndex and
 * the list. Pull-to-load is switched on only after a full page arrives, and switched off again
 * when a short page arrives.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.RewardAdpter;
import com.li.mall.bean.Balance;
import com.li.mall.bean.BalanceList;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;
import com.li.mall.view.TiXianDialog;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 我的奖励金
 */

public class MyRewardListActivity extends BaseActivity implements IXListViewRefreshListener, IXListViewLoadMore {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_red)
    TextView txtRed;
    @BindView(R.id.txt_green)
    TextView txtGreen;
    @BindView(R.id.txt_yellow)
    TextView txtYellow;
    @BindView(R.id.txt_tixian)
    TextView txtTixian;
    @BindView(R.id.txt_ask)
    TextView txtAsk;
    @BindView(R.id.reward_list)
    XListView listView;
    /**
     * The adapter is built over this list and notified after each change, so reload and onLoadMore
     * change it in place instead of replacing it.
     */
    private ArrayList<BalanceList> list;
    private RewardAdpter adapter;
    private Balance balance;
    //初始化页码
    private int mPageIndex=1;
    /**
     * Sent to the server as the page size and also used as the "more pages" test: exactly 20 rows
     * means another page may exist, fewer means the end was reached.
     */
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        //统一头部
        txtTitle.setText("我的奖励金");
        //初始化list
        list=new ArrayList<>();
        adapter=new RewardAdpter(this,list);
        listView.setAdapter(adapter);
        // Registers this activity as the pull-to-refresh listener; pull-to-load stays off until
        // reload sees a full first page.
        listView.setPullRefreshEnable(this);
        //设置listView的刷新图标
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        //刷新界面
        onRefresh();
        //设置提现按钮
        SpannableString ss = new SpannableString("我要提现(余额500元以上可以提现)");
        //设置文字大小 （为原来的0.8倍）
        ss.setSpan(new RelativeSizeSpan(0.8f),4,ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // "我要提现" is four characters, so the span from index 4 to the end shrinks only the
        // bracketed hint to 0.8 of the normal size.
        txtTixian.setText(ss);
        txtTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出提现对话框
                TiXianDialog.createLoadingDialog(MyRewardListActivity.this).show();
            }
        });
        //奖励金问答

        txtAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyRewardListActivity.this,RewardQuestionActivity.class));
            }
        });
    }

    @Override
    public void onRefresh() {
        //获取头部数据
        getHeaddata();
        //刷新list数据
        reload();
    }

    /**
     * Runs independently of the list request, so either may finish first; on failure only a toast
     * is shown and the summary texts keep their previous content.
     */
    public void getHeaddata(){
        addRequest(ServerUtils.getBalance(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                balance= (Balance) response;
                txtRed.setText("累计奖励金\n"+balance.getAccount()+"元");
                txtGreen.setText("未到账奖励金\n"+balance.getFrozenBalance()+"元");
                txtYellow.setText("奖励金余额\n"+balance.getBalance()+"元");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(MyRewardListActivity.this,"服务器跑到火星去了~");
            }
        }));
    }

    /**
     * Pull-to-load is disabled before the request so that a load-more cannot run against a page
     * index that is being reset.
     */
    private void reload(){
        mPageIndex = 1;
        listView.disablePullLoad();
        addRequest(ServerUtils.getBalanceList(mPageIndex, mPageSize, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Page 1 is now loaded, so the next onLoadMore asks for page 2.
                mPageIndex = 2;
                ArrayList<BalanceList> amounts = (ArrayList<BalanceList>) response;
                //刷新adapter数据源
                list.clear();
                list.addAll(amounts);
                adapter.notifyDataSetChanged();
                // For example, 20 rows enables load-more, while 7 rows leaves it disabled from the
                // start of reload.
                if (list.size() == mPageSize)
                    listView.setPullLoadEnable(MyRewardListActivity.this);
                //刷新listView
                listView.stopRefresh(new Date());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(MyRewardListActivity.this,"服务器跑到火星去了~");
                listView.stopRefresh(new Date());
            }
        }));
    }

    @Override
    public void onLoadMore() {
        // Requests the current mPageIndex and advances it only on success, so after a failure the
        // same page is requested again.
        addRequest(ServerUtils.getBalanceList(this.mPageIndex,this.mPageSize, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                mPageIndex++;
                ArrayList<BalanceList> amounts = (ArrayList<BalanceList>) response;
                //刷新adapter数据源
                list.addAll(amounts);
                adapter.notifyDataSetChanged();
                // A short page means the last page was reached, e.g. 5 rows on page 3 disables
                // further loading.
                if (amounts.size() < mPageSize)
                    listView.disablePullLoad();
                listView.stopLoadMore();
            }
        },new Response.ErrorListener()  {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(MyRewardListActivity.this,"服务器跑到火星去了~");
                listView.stopLoadMore();
            }
        }));
    }


    /**
     * Wired to the img_back click by the view binding class.
     */
    @OnClick(R.id.img_back)
    public void onCall(View view){
        this.finish();
    }
}
