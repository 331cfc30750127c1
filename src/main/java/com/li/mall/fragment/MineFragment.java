package com.li.mall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.li.mall.R;
import com.li.mall.activity.BaseActivity.LoginFinishListener;
import com.li.mall.activity.FeedbackActivity;
import com.li.mall.activity.HelpListActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.MainActivity;
import com.li.mall.activity.MineAddressActivity;
import com.li.mall.activity.MineCouPonActivity;
import com.li.mall.activity.MineInfoActivity;
import com.li.mall.activity.MineNewCollectionActivity;
import com.li.mall.activity.MineOrdersActivity;
import com.li.mall.activity.MinePublishActivity;
import com.li.mall.activity.MineRefundsActivity;
import com.li.mall.activity.MyRewardListActivity;
import com.li.mall.adapter.MineOrderStatusAdapter;
import com.li.mall.bean.LmCouponCount;
import com.li.mall.bean.LmIntegral;
import com.li.mall.bean.LmUpdate;
import com.li.mall.bean.LmUser;
import com.li.mall.event.LoginChangeEvent;
import com.li.mall.event.NewRefreshComplete;
import com.li.mall.event.OrderRefreshEvent;
import com.li.mall.event.PersonalInfoChangeEvent;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.FileUtils.FileType;
import com.li.mall.util.GMUtil;
import com.li.mall.util.PushUtil;
import com.li.mall.util.T;
import com.li.mall.util.UpdateManager;
import com.li.mall.util.Utils;
import com.li.mall.util.logger.Logger;
import com.li.mall.view.ScrollGridView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

public class MineFragment extends BaseFragment implements
        OnItemClickListener, OnClickListener {

    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.order_grid)
    ScrollGridView orderGridView;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_loginOut)
    TextView txtLoginOut;
    @BindView(R.id.txt_feedback)
    TextView txtFeedback;
    @BindView(R.id.txt_publish)
    TextView txtpublish;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.img_user)
    SimpleDraweeView imgUser;
    @BindView(R.id.tev_user_num)
    TextView tevUserNum;
    @BindView(R.id.progress_num)
    ProgressBar progressNum;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.lay_user_num)
    RelativeLayout layUserNum;
    @BindView(R.id.lay_personal_info)
    RelativeLayout layPersonalInfo;
    @BindView(R.id.txt_mine_count)
    TextView txtMineCount;
    @BindView(R.id.lay_publish)
    RelativeLayout layPublish;
    @BindView(R.id.txt_mine_favor)
    TextView txtMineFavor;
    @BindView(R.id.txt_mine_reward)
    TextView txtMineReward;
    @BindView(R.id.txt_service)
    TextView txtService;
    @BindView(R.id.txt_update)
    TextView txtUpdate;
    @BindView(R.id.tev_num_desc)
    TextView tevNumDesc;
    @BindView(R.id.img_level_big)
    ImageView imgLevelBig;
    @BindView(R.id.txt_level_name)
    TextView txtLevelName;
    @BindView(R.id.txt_tel_count)
    TextView txtTelCount;
    @BindView(R.id.all_orders)
    LinearLayout allOrders;
    @BindView(R.id.lay_tel)
    RelativeLayout layTel;
    @BindView(R.id.img_badge)
    SimpleDraweeView imgBadge;
    @BindView(R.id.txt_collection)
    TextView txtCollection;

    private MineOrderStatusAdapter adapter;
    private HashMap<String, Object> map = new HashMap<String, Object>();
    private View mParent;
    private LmIntegral mIntegral;
    private UpdateManager mUpdateManger;
    private LmUpdate mLmUpdate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view tree is inflated once and kept in mParent across view recreations. Adapter
        // setup, listener wiring, the unread-count listener and the update manager are done only
        // on this first pass. Later calls reuse the same tree, rebind the fields and add the
        // unread-count listener again.
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.mine_new, container, false);
            ButterKnife.bind(this, mParent);
            initView();
            initViewByLogin();
            bingListener();
            mUpdateManger = UpdateManager.getInstance(getContext());
        }
        else {
            ButterKnife.bind(this, mParent);
            // onDestroy removed the listener; the fragment is shown again, so it is added back.
            Unicorn.addUnreadCountChangeListener(listener, true);
        }
        // A cached view can still be attached to the container from an earlier creation. A View
        // may have only one parent, so it is detached here before being returned to the caller.
        ViewGroup parent = (ViewGroup) mParent.getParent();
        if (parent != null) {
            parent.removeView(mParent);
        }
        // Registration happens every time a view is created and is undone in onDestroyView. The
        // two must stay paired, because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, mParent);
        return mParent;
    }

    private void initView() {
        adapter = new MineOrderStatusAdapter(getActivity(), map);
        orderGridView.setAdapter(adapter);
        orderGridView.setOnItemClickListener(this);
        imgBack.setVisibility(View.GONE);
        txtTitle.setText("我的");
        imgAction.setVisibility(View.GONE);
        // Only pull-down refresh is enabled; there is no pull-up loading.
        scrollView.setMode(Mode.PULL_FROM_START);
        scrollView.setLoadingDrawable(getContext().getResources()
                .getDrawable(R.drawable.anim_football));
        scrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getAllUserInfo();

            }
        });
        // This is reached only on the first inflation; onCreateView adds the listener again when
        // the kept tree is reused, and onDestroy removes it.
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    /**
     * This is a field initializer, so it runs at construction and is already non-null when
     * initView registers it.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int unreadCount) {
            updateTelCount();
        }
    };

    private void updateTelCount() {
        int count = Unicorn.getUnreadCount();
        // The unread callback can arrive while no view is bound, so the fields may be null.
        if (txtTelCount == null) {
            return;
        }
        // Zero hides the badge. Counts above 99 are capped, for example 150 shows "99".
        if (count == 0) {
            txtTelCount.setVisibility(View.GONE);
        }
        else {
            txtTelCount.setText(Math.min(count, 99) + "");
            txtTelCount.setVisibility(View.VISIBLE);
        }
    }

    private void initViewByLogin() {
        // Visibility of name, login/logout, points and badge follows the login state stored in
        // dbManager.
        if (dbManager.isLogined()) {
            userName.setText(dbManager.getUser().getNickname());
            userName.setVisibility(View.VISIBLE);
            txtLogin.setVisibility(View.GONE);
            txtLoginOut.setVisibility(View.VISIBLE);
            layUserNum.setVisibility(View.VISIBLE);
            tevNumDesc.setVisibility(View.VISIBLE);
            String imgHead = FileUtils.getQiniuUrl(FileType.TYPE_IMAGE_AVATAR,
                    dbManager.getUser().getAvatar(), false);
            imgUser.setImageURI(imgHead);
            // The badge is shown only when the stored badge name is non-empty; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(dbManager.getUser().getBadge())) {
                imgBadge.setImageURI(
                        FileUtils
                                .getQiniuUrl(FileType.TYPE_IMAGE_BADGE,
                                        dbManager.getUser().getBadge(), true));
                imgBadge.setVisibility(View.VISIBLE);
            }
            else {
                imgBadge.setVisibility(View.GONE);
            }
            changeVipState(true);
        }
        else {
            userName.setVisibility(View.GONE);
            txtLoginOut.setVisibility(View.GONE);
            txtLogin.setVisibility(View.VISIBLE);
            layUserNum.setVisibility(View.GONE);
            tevNumDesc.setVisibility(View.GONE);
            imgUser.setImageResource(R.mipmap.head_default);
            imgBadge.setVisibility(View.GONE);
            changeVipState(false);
        }
    }

    /**
     * 点击事件监听
     */
    private void bingListener() {
        txtAddress.setOnClickListener(this);
        txtFeedback.setOnClickListener(this);
        layTel.setOnClickListener(this);
        allOrders.setOnClickListener(this);
        txtCollection.setOnClickListener(this);
        layPublish.setOnClickListener(this);
        txtLogin.setOnClickListener(this);
        txtLoginOut.setOnClickListener(this);
        layPersonalInfo.setOnClickListener(this);
        txtMineFavor.setOnClickListener(this);
        txtService.setOnClickListener(this);
        txtMineReward.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All counters are refreshed every time the fragment resumes, including on return from the
        // screens opened below.
        getAllUserInfo();
    }

    /**
     * 获取所有用户信息
     */
    private void getAllUserInfo() {
        // These requests are independent, and their responses can arrive in any order.
        getUserInfo();
        getOrderCount();
        getCouponCount();

        getUpdateInfo();
        getHasNew();
        updateTelCount();
    }

    boolean isInRequest = false;

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // This flag lets only one user-info request run at a time when onResume, pull-to-refresh
        // and several events all call getAllUserInfo close together. It is cleared in both the
        // success and error callbacks. If neither callback runs, later user-info fetches are
        // skipped.
        if (isInRequest) {
            return;
        }
        isInRequest = true;
        addRequest(ServerUtils.getNUserInfo(new Listener<Object>() {

            @Override
            public void onResponse(Object response) {
                isInRequest = false;
                LmUser user = (LmUser) response;
                initUserInfo(user);
                // Integral is requested only after user info succeeds, so the stored token and id
                // are already updated when it is sent.
                getUserIntegral();
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                isInRequest = false;
                if (scrollView.isRefreshing()) {
                    scrollView.onRefreshComplete();
                }
            }
        }));
    }

    /**
     * 获取订单相关信息
     */
    private void getOrderCount() {
        addRequest(ServerUtils.getNOrdersCount(new Listener<Object>() {

            @Override
            public void onResponse(Object response) {
                // The response replaces the map field. The cast requires the server helper to
                // deliver a HashMap<String, Object>; any other type throws ClassCastException
                // here.
                map = (HashMap<String, Object>) response;
                adapter.refresh(map);
                // The pull-to-refresh spinner is closed by whichever callback arrives first: user
                // info, user-info error, order count or order-count error. The coupon, integral
                // and update requests never close it.
                if (scrollView.isRefreshing()) {
                    scrollView.onRefreshComplete();
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (scrollView.isRefreshing()) {
                    scrollView.onRefreshComplete();
                }
            }
        }));
    }

    /**
     * 获取优惠卷张数
     */
    private void getCouponCount() {
        addRequest(ServerUtils.getCouponCount(new Listener<Object>() {

            @Override
            public void onResponse(Object response) {
                // A null response leaves the previous coupon text in place.
                if (response != null) {
                    LmCouponCount mLmCouponCount = (LmCouponCount) response;
                    // The count is shown in red through HTML markup, for example "(3张可用)".
                    txtMineFavor.setText(Html.fromHtml("我的优惠  <font color=\"#FF0000\">("
                            + String.valueOf(mLmCouponCount.getCnt()) + "张可用)</font> "));
                }

            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * 初始化用户信息
     *
     * @param user
     */
    private void initUserInfo(LmUser user) {
        if (user == null) {
            return;
        }
        // The full user is stored only when it has a mobile number. Otherwise only the token and
        // id are updated, so the nickname and avatar shown next still come from the previously
        // stored user.
        if (!TextUtils.isEmpty(user.getMobile())) {
            dbManager.saveUser(user);
        }//没有手机号，就不保存用户
        else {
            dbManager.setUserToken(user.getToken());
            dbManager.setUserId(user.getId());
        }
        // This reads the state back from dbManager, so it must run after the save above.
        initViewByLogin();

        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
    }

    private void getUserIntegral() {
        addRequest(ServerUtils.getUserIntegral(new Listener<Object>() {

            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    mIntegral = (LmIntegral) response;
                    tevUserNum.setText(String.valueOf(mIntegral.getIntegral()));
                    progressNum.setMax(100);
                    // The proportion is a fraction mapped onto a 0..100 bar and truncated toward
                    // zero. For example, 0.375 gives 37. The max is set first so the progress is
                    // not clamped to an older max.
                    progressNum.setProgress((int) (mIntegral.getProportion() * 100.0));
                    tevNumDesc.setText(mIntegral.getMessage());
                    setLevel(mIntegral.getLevelid(), mIntegral.getLevelname());
                }

            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    private void changeVipState(boolean isVip) {
        tevUserNum.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions 0–3 open the order list with status 1–4. Position 4 opens refunds. The
        // "all orders" entry below uses status 0.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), MineOrdersActivity.class)
                        .putExtra("status", 1));
                break;
            case 1:
                startActivity(new Intent(getActivity(), MineOrdersActivity.class)
                        .putExtra("status", 2));
                break;
            case 2:
                startActivity(new Intent(getActivity(), MineOrdersActivity.class)
                        .putExtra("status", 3));
                break;
            case 3:
                startActivity(new Intent(getActivity(), MineOrdersActivity.class)
                        .putExtra("status", 4));
                break;
            case 4:// 退款
                startActivity(new Intent(getActivity(), MineRefundsActivity.class));
                break;

            default:
                break;
        }

    }

    private void setLevel(int levelid, String levelname) {
        // The image level picks the drawable for this level. Level ids outside 1..5 keep whatever
        // text color and progress drawable were set before.
        imgLevelBig.setImageLevel(levelid);
        txtLevelName.setText(levelname);
        switch (levelid) {
            case 1:
                txtLevelName.setTextColor(getResources().getColor(R.color.level_1));
                progressNum.setProgressDrawable(getResources()
                        .getDrawable(R.drawable.progressbar_level1));
                break;
            case 2:
                txtLevelName.setTextColor(getResources().getColor(R.color.level_2));
                progressNum.setProgressDrawable(getResources()
                        .getDrawable(R.drawable.progressbar_level2));
                break;
            case 3:
                txtLevelName.setTextColor(getResources().getColor(R.color.level_3));
                progressNum.setProgressDrawable(getResources()
                        .getDrawable(R.drawable.progressbar_level3));
                break;
            case 4:
                txtLevelName.setTextColor(getResources().getColor(R.color.level_4));
                progressNum.setProgressDrawable(getResources()
                        .getDrawable(R.drawable.progressbar_level4));
                break;
            case 5:
                txtLevelName.setTextColor(getResources().getColor(R.color.level_5));
                progressNum.setProgressDrawable(getResources()
                        .getDrawable(R.drawable.progressbar_level5));
                break;

            default:
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        Unicorn.addUnreadCountChangeListener(listener, false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(NewRefreshComplete newRefreshComplete) {
        Logger.i("onNewEvent");
        getHasNew();
    }

    private void getHasNew() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_tel:
                GMUtil.showGM(getContext(), null, null, null, null);
                break;
            case R.id.lay_personal_info:// 个人信息
                checkLoginAndskipAct(MineInfoActivity.class);
                break;
            case R.id.txt_loginOut:
                DialogUtils.loginOut(getActivity(), new DialogUtils.OnClick() {

                    @Override
                    public void onTwoClick() {
                        addRequest(ServerUtils.loginOut(Utils.getDeviceSN(),
                                new Listener<Object>() {

                                    @Override
                                    public void onResponse(Object response) {
                                        LmUser lmUser = (LmUser) response;

                                        // This cast requires the host activity to be MainActivity;
                                        // otherwise it throws ClassCastException.
                                        MainActivity mainActivity = (MainActivity) getActivity();
                                        mainActivity.loginedAction(
                                                lmUser, new LoginFinishListener() {

                                                    @Override
                                                    public void onSuccess() {
                                                        initViewByLogin();
                                                        T.showShort(
                                                                getActivity(), "退出登录成功");
                                                        PushUtil.unbindAlias(getContext(),
                                                                lmUser);
                                                        GMUtil.setUserInfo(getContext(),
                                                                null);
                                                        // 0 marks "no user" after logout.
                                                        dbManager.setUserId(0);//退出登录后，设置userId为0
                                                        // The coupon text and order counts are reset by
                                                        // hand, so values from the logged-out account do not
                                                        // stay on screen.
                                                        txtMineFavor.setText(
                                                                Html.fromHtml(
                                                                        "我的优惠  <font color=\"#FF0000\">(0张可用)</font> "));
                                                        adapter.refresh(
                                                                new HashMap<String, Object>());

                                                    }

                                                    @Override
                                                    public void onFailure(boolean canRetry) {

                                                    }
                                                });

                                    }
                                }, new ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                }));

                    }
                });
                break;
            case R.id.all_orders://全部订单
                checkLoginAndskipAct(
                        new Intent(getActivity(), MineOrdersActivity.class)
                                .putExtra("status", 0));
                break;
            case R.id.txt_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.txt_address:// 收货地址
                checkLoginAndskipAct(MineAddressActivity.class);
                break;
            case R.id.txt_feedback:// 意见反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.lay_publish: //我的发布
                checkLoginAndskipAct(MinePublishActivity.class);
                break;
            case R.id.txt_collection:// 我的收藏
                checkLoginAndskipAct(MineNewCollectionActivity.class);
                break;
            case R.id.txt_mine_favor:// 我的优惠
                checkLoginAndskipAct(MineCouPonActivity.class);
                break;
            case R.id.txt_mine_reward: // 我的奖励
                checkLoginAndskipAct(MyRewardListActivity.class);
                break;
            case R.id.txt_service:// 帮助中心
                startActivity(new Intent(getActivity(), HelpListActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(LoginChangeEvent loginChangeEvent) {
        // The views are updated from stored state immediately, before the server responses arrive.
        initViewByLogin();
        getAllUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(PersonalInfoChangeEvent personalInfoChangeEvent) {
        // The avatar and nickname are taken from the stored user, then everything is fetched
        // again.
        String imgHead = FileUtils.getQiniuUrl(FileType.TYPE_IMAGE_AVATAR,
                dbManager.getUser().getAvatar(), false);
        imgUser.setImageURI(imgHead);
        userName.setText(dbManager.getUser().getNickname());
        getAllUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(OrderRefreshEvent orderRefreshEvent) {
        getAllUserInfo();
    }

    /**
     * 获取更新版本信息
     */
    private void getUpdateInfo() {
        addRequest(ServerUtils.getUpdateInfo(new Listener<Object>() {

            @Override
            public void onResponse(Object response) {
                // A null response keeps the previous update text.
                if (response != null) {
                    mLmUpdate = (LmUpdate) response;
                    setUpdateText();
                }

            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    private void setUpdateText() {
        if (mLmUpdate != null) {
            SpannableString sp = new SpannableString(
                    "更新版本(" + mLmUpdate.getClientVersion() + ")");
            if (mLmUpdate.getIsLatest() == 0) {
                // The span starts at index 4, right after the four characters "更新版本". Only the
                // bracketed version is colored red, and only when the server reports it is not the
                // latest.
                sp.setSpan(new ForegroundColorSpan(Color.RED), 4, sp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txtUpdate.setText(sp);
        }
    }

    @OnClick(R.id.txt_update)
    public void onClick() {
        // The update check starts only when the server says a newer version exists and the manager
        // was created on first inflation.
        if (mLmUpdate != null && mLmUpdate.getIsLatest() == 0) {
            if (mUpdateManger != null) {
                mUpdateManger.checkUpdateVersion(false);
            }
        }
    }
}
