package com.li.mall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.bean.CouponChildBean;
import com.li.mall.bean.LmBannerDetail;
import com.li.mall.bean.LmCategory;
import com.li.mall.bean.LmPush;
import com.li.mall.bean.LmRedPacket;
import com.li.mall.dao.DBManager;
import com.li.mall.event.HasNewEvent;
import com.li.mall.event.LoginChangeEvent;
import com.li.mall.event.MsgCountEvent;
import com.li.mall.event.ShowEvent;
import com.li.mall.event.UpdateEvaluationEvent;
import com.li.mall.fragment.BaseFragment;
import com.li.mall.fragment.EvaluationFragment;
import com.li.mall.fragment.MenuFragment;
import com.li.mall.fragment.MineFragment;
import com.li.mall.fragment.NewIndexFragment;
import com.li.mall.fragment.ShoppingCartFragment;
import com.li.mall.hx.MessageFragment;
import com.li.mall.server.ServerUtils;
import com.li.mall.server.StateRequestManager;
import com.li.mall.util.ImageUtils;
import com.li.mall.util.LocalUtils;
import com.li.mall.util.T;
import com.li.mall.util.UpdateManager;
import com.li.mall.util.logger.Logger;
import com.li.mall.view.ListenerFrameLayout;
import com.li.mall.view.MineRadioButton;
import com.li.mall.view.RedPacketDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主视图界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab fragments are held only weakly, so a tab left earlier may be collected; getCacheFragment
     * then returns null and a fresh fragment is built.
     */
    private Map<String, WeakReference<BaseFragment>> mFragmentMap = new HashMap<>();

    private static final String EVA_KEY = "eva_key";
    private static final String INDEX_KEY = "index_key";
    private static final String MINE_KEY = "mine_key";
    private static final String MESSAGE_KEY = "sort_key";
    private static final String SHOP_KEY = "shop_key";
    @BindView(R.id.lay_main)
    ListenerFrameLayout layMain;
    public RadioGroup rgRadio;
    private FragmentManager fragmentManager;
    private SlidingMenu mMenu;
    private boolean mIsSkipMine = false;
    private long exitTime = 0;

    public static final String PUSH_DATA = "pushdata";
    private UpdateManager mUpdateManager;
    private RedPacketDialog redPacketDialog;
    private MineRadioButton mMsgRadioButton;
    private int mDefaultIndex = 0;

    /**
     * Every tab switch first refreshes the badge state, then swaps the tab's fragment into
     * fragment_id. mDefaultIndex follows the same numbering as setCheck (0 index, 1 find, 2
     * message, 3 cart, 4 mine), so save and restore land on the same tab.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            updateState();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (checkedId) {
                case R.id.rb_find: {
                    EvaluationFragment fragment = (EvaluationFragment) getCacheFragment(EVA_KEY);
                    if (fragment == null) {
                        fragment = new EvaluationFragment();
                        // The local variable still holds the new fragment strongly, so
                        // weakReference.get() below cannot be null yet.
                        WeakReference<BaseFragment> weakReference = new WeakReference<BaseFragment>(fragment);
                        mFragmentMap.put(EVA_KEY, weakReference);
                        transaction.replace(R.id.fragment_id, weakReference.get());
                    } else {
                        transaction.replace(R.id.fragment_id, fragment);
                    }
                }

                mDefaultIndex = 1;
                break;
                case R.id.rb_index: {
                    NewIndexFragment fragment = (NewIndexFragment) getCacheFragment(INDEX_KEY);
                    if (fragment == null) {
                        fragment = new NewIndexFragment();
                        // Only a newly built index fragment receives the callback; a cached one
                        // keeps the callback it was given when it was created.
                        fragment.setRadioCheck(onRadioCheck);
                        WeakReference<BaseFragment> weakReference = new WeakReference<BaseFragment>(fragment);
                        mFragmentMap.put(INDEX_KEY, weakReference);
                        transaction.replace(R.id.fragment_id, weakReference.get());
                    } else {
                        transaction.replace(R.id.fragment_id, fragment);
                    }
                }

                mDefaultIndex = 0;
                break;
                case R.id.rb_message:
                    MessageFragment messageFragment = (MessageFragment) getCacheFragment(MESSAGE_KEY);
                    if (messageFragment == null) {
                        messageFragment = MessageFragment.getInstance();
                        WeakReference<BaseFragment> messageReference = new WeakReference<BaseFragment>(messageFragment);
                        mFragmentMap.put(MESSAGE_KEY, messageReference);
                        transaction.replace(R.id.fragment_id, messageReference.get());
                    } else {
                        transaction.replace(R.id.fragment_id, messageFragment);
                    }

                    mDefaultIndex = 2;
                    break;
                case R.id.rb_mine: {
                    MineFragment mineFragment = (MineFragment) getCacheFragment(MINE_KEY);
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        WeakReference<BaseFragment> mineReference = new WeakReference<BaseFragment>(mineFragment);
                        mFragmentMap.put(MINE_KEY, mineReference);
                        transaction.replace(R.id.fragment_id, mineReference.get());
                    } else {
                        transaction.replace(R.id.fragment_id, mineFragment);
                    }
                }

                mDefaultIndex = 4;
                break;
                case R.id.rb_shopping_car: {
                    ShoppingCartFragment cartFragment = (ShoppingCartFragment) getCacheFragment(SHOP_KEY);
                    if (cartFragment == null) {
                        cartFragment = new ShoppingCartFragment();
                        WeakReference<BaseFragment> cartReference = new WeakReference<BaseFragment>(cartFragment);
                        mFragmentMap.put(SHOP_KEY, cartReference);
                        transaction.replace(R.id.fragment_id, cartReference.get());
                    } else {
                        transaction.replace(R.id.fragment_id, cartFragment);
                    }
                }
                mDefaultIndex = 3;
                break;
                default:
                    break;
            }
            transaction.commit();
        }
    };

    private StateRequestManager.StateListener mMinelistener = new StateRequestManager.StateListener() {

        @Override
        public void onReceive(int count) {
            updateMineButton(count);
        }
    };
    private NewIndexFragment.OnRadioCheck onRadioCheck = new NewIndexFragment.OnRadioCheck() {
        @Override
        public void onCheck(int position) {
            setCheck(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // startNewActivity launches from this static field, so it uses whichever MainActivity ran
        // onCreate last.
        mainActivity = this;
        ButterKnife.bind(this);
        ImageUtils.deleteFile(this, "tempPhoto");
        LocalUtils.initLocation(this);
        LocalUtils.startLocation();
        // initView must come before init: init writes to mMsgRadioButton, and initMenu needs
        // layMain, which ButterKnife.bind has just filled.
        initView();
        init();
        httpGetRedPacket();
    }

    private void initView() {
        initMenu();
        redPacketDialog = new RedPacketDialog(this);
        mMsgRadioButton = (MineRadioButton) findViewById(R.id.rb_message);
    }

    private void initMenu() {
        mMenu = new SlidingMenu(this);
        // The menu leaves a sixth of the screen width uncovered, e.g. 1080 px wide gives a 180 px
        // offset.
        int maxScroll = DBManager.getInstance().getScreenWidth();
        mMenu.setMode(SlidingMenu.LEFT);//向左滑动
        // Swiping is off by default; the menu opens only through onClickMenu unless
        // setMenuEnable(true) is called.
        setMenuEnable(false);
        mMenu.setBehindOffset(maxScroll / 6);
        mMenu.setFadeDegree(0.35f);
        layMain.addView(mMenu);
        mMenu.setMenu(R.layout.lay_index_menu);
        mMenu.setContent(R.layout.lay_index_content);
    }

    public void setMenuEnable(boolean enable) {
        if (enable) {
            mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        } else {
            mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    public void showIndex() {
        setCheck(0);
    }

    private void init() {

        Unicorn.addUnreadCountChangeListener(listener, true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.lay_menu, new MenuFragment());
        transaction.commit();

        rgRadio = (RadioGroup) findViewById(R.id.rg_radio);
        // fragmentManager must be set before the listener is attached, because check() below fires
        // onCheckedChanged at once and that uses it.
        fragmentManager = getSupportFragmentManager();//增加碎片时使用
        rgRadio.setOnCheckedChangeListener(mOnCheckChangeListener);
        rgRadio.check(R.id.rb_index);//调取添加碎片方法
        MobclickAgent.setCatchUncaughtExceptions(true);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().getClientid(this);
        EventBus.getDefault().register(this);
        mUpdateManager = UpdateManager.getInstance(this);

        skipByIntent();
        // The badge shows unread service messages plus local new items, capped at 99; e.g. 70 + 40
        // shows 99.
        mMsgRadioButton.setPopuInt(Math.min(99, Unicorn.getUnreadCount() + DBManager.getInstance().getHaveNew()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the launch intent, and a new push
        // would be ignored.
        setIntent(intent);
        skipByIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUpdateManager.checkUpdateVersion(true);
        // A push with code 8 only sets mIsSkipMine; the switch to the mine tab happens here, once
        // the activity is visible.
        if (mIsSkipMine) {
            setCheck(4);
            mIsSkipMine = false;
        }
        updateState();
    }

    /**
     * Only the tab position is written. Because super is not called, no view or fragment state
     * goes into outState, and the tab is rebuilt from this number on restore.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", mDefaultIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key reads as 0, which is the index tab.
        mDefaultIndex = savedInstanceState.getInt("position");
        Logger.i("onrestore  position==>" + mDefaultIndex);
        // If the saved tab is already checked, RadioGroup.check fires no change, so the shown
        // fragment stays as it is.
        setCheck(mDefaultIndex);
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * The parameter shadows the field, and values outside 0 to 4 do nothing; the field is updated
     * by the check listener instead.
     */
    private void setCheck(int mDefaultIndex) {
        switch (mDefaultIndex) {
            case 0:
                rgRadio.check(R.id.rb_index);
                break;
            case 1:
                rgRadio.check(R.id.rb_find);
                break;
            case 2:
                rgRadio.check(R.id.rb_message);
                break;
            case 3:
                rgRadio.check(R.id.rb_shopping_car);
                break;
            case 4:
                rgRadio.check(R.id.rb_mine);
                break;
        }
    }

    public static MainActivity mainActivity;

    /**
     * Needs mainActivity to be set. Types 2 and 3 do nothing without a banner detail, and 999 does
     * nothing when both category and banner are null. Type 997's request code 1000 comes back
     * through onActivityResult.
     */
    public static void startNewActivity(int type, LmBannerDetail mLmBannerDetail, int relationId, LmCategory category) {

        switch (type) {
            case 1: {
                /**产品**/
                ProductInfoActivity.startAct(mainActivity, relationId);
                break;
            }
            case 2:
            case 3: {

                if (mLmBannerDetail == null)
                    return;
                ActivityPageActivity.startAct(mainActivity, mLmBannerDetail, type);
                break;
            }
            case 999: {
                if (category != null) {
                    ProductListActivity.startAct(mainActivity, ProductListActivity.CATEGORY_ID, category.getId(), category.getCategoryName());
                } else if (mLmBannerDetail != null) {
                    ProductListActivity.startAct(mainActivity, ProductListActivity.BANNER_ID, Integer.valueOf(mLmBannerDetail.getRelationId()));
                }
                break;
            }
            case 5:
                IdentifyDetail2Activity.startAct(mainActivity, String.valueOf(relationId));
                break;
            case 6:
            case 7:
                ArticleTwoActivity.startActivity(mainActivity, relationId + "");
                break;
            case 8:
                FootballNotesDetailsActivity.startAct(mainActivity, relationId + "");
                break;
            case 997: {
                mainActivity.startActivityForResult(new Intent(mainActivity, CouponCentreActivity.class), 1000);
                break;
            }
        }
    }

    /**
     * 获取相应碎片的缓存；
     */
    private BaseFragment getCacheFragment(String key) {
        // A key can be present while its fragment has been collected; null is returned in that
        // case too.
        if (mFragmentMap.containsKey(key)) {
            WeakReference<BaseFragment> weakReference = mFragmentMap.get(key);
            return weakReference.get();
        }
        return null;
    }

    private void updateState() {
        // Each call uses a fresh manager; the count comes back through mMinelistener.
        StateRequestManager requestManager = new StateRequestManager(this);
        requestManager.getMineState(mMinelistener);//获取个人中心信息
    }

    private void updateMineButton(int count) {
        if (mMsgRadioButton != null)
            mMsgRadioButton.setPopuInt(count + Unicorn.getUnreadCount());
    }

    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (mMsgRadioButton == null) return;
            // The callback argument is not used; the total is read again from both sources.
            mMsgRadioButton.setPopuInt(Math.min(99, Unicorn.getUnreadCount() + DBManager.getInstance().getHaveNew()));
        }
    };

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(HasNewEvent event) {
        updateState();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UpdateEvaluationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShowEvent(ShowEvent event) {
        // This subscriber runs on the main thread, so the Handler posts there and switches to the
        // index tab 200 ms later.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showIndex();
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMsgCountReceivedEvent(MsgCountEvent msgCountEvent) {

        if (mMsgRadioButton != null) {
            mMsgRadioButton.setPopuInt(Math.min(99, msgCountEvent.msgCount));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUpdateManager.onDestroy();
        ImageUtils.deleteFile(this, "tempPhoto");
        EventBus.getDefault().unregister(this);
        Fresco.getImagePipeline().clearMemoryCaches();
        LocalUtils.destroyLocation();
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and stores the time; a second press within 2000 ms exits.
        // E.g. presses at 0 and 1500 ms exit, but a press at 2500 ms shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            T.showShort(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            LiMallApplication.getInstance().setFirstLoad(false);
            finish();
        }
    }

    private void skipByIntent() {
        // LoadingActivity hands on its action's target as "type" and "key1".
        if (getIntent().hasExtra("type")) {
            startNewActivity(getIntent().getIntExtra("type", 0), null, Integer.valueOf(getIntent().getStringExtra("key1")), null);
        }
        skipOtherByIntent();
    }

    @SuppressWarnings("unchecked")
    private void skipOtherByIntent() {
        // With no push extra in the intent, nothing happens.
        LmPush mPush = getIntent().getParcelableExtra(MainActivity.PUSH_DATA);
        if (mPush != null) {
            int indentifyId = mPush.getIndentifyid();
            String title = mPush.getTitle();
            mPush.getVideoUrl();
            String url = mPush.getUrl();
            int code = mPush.getCode();
            if (code == 8) {
                mIsSkipMine = true;
            } else {
                switch (code) {
                    case 1:
                        /**产品**/
                        ProductInfoActivity.startAct(getAct(), indentifyId);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        /**文章**/
                        ArticleTwoActivity.startActivity(getAct(), String.valueOf(indentifyId));
                        break;
                    case 5:
                        /**赛事**/
                        FootballNotesDetailsActivity.startAct(getAct(), String.valueOf(indentifyId));
                        break;
                    case 6:
                        /**鉴定单**/
                        IdentifyDetail2Activity.startAct(getAct(), String.valueOf(indentifyId));
                        break;
                    case 7:
                        /**H5**/
                        H5PageActivity.startAct(getAct(), title, url);
                        break;
                    case 8:
                        /** 我的发布**/
                        checkLoginAndskipAct(MinePublishActivity.class);
                        break;
                    case 10:
                        /**优惠劵**/
                        checkLoginAndskipAct(MineCouPonActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void onClickMenu(View v) {
        mMenu.showMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any child returning RESULT_OK, including the coupon centre (1000), sends the user
            // back to the index tab.
            showIndex();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(LoginChangeEvent loginChangeEvent) {
        // Red packets are fetched again only when the login change leaves the user logged in.
        if (dbManager.isLogined()) {
            httpGetRedPacket();
        }
    }

    private void httpGetRedPacket() {
        // A list response and any error are ignored. The dialog appears only for a packet with at
        // least one coupon while no dialog is showing. The first-login flag is cleared before
        // showing it, so later requests send 0.
        addRequest(ServerUtils.getRedPacket(DBManager.getInstance().getIsLoginFirst(), new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    if (response instanceof ArrayList) {
                    } else {
                        LmRedPacket packet = (LmRedPacket) response;
                        List<CouponChildBean> couponChildBean = packet.getCoupon();
                        if (couponChildBean != null && couponChildBean.size() > 0) {
                            if (!redPacketDialog.isShowing()) {
                                //第一次登录抢红包处理
                                DBManager.getInstance().setIsLoginFirst(0);
                                showRedPacketDialog(packet);
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }


    private void showRedPacketDialog(LmRedPacket packet) {
        // A new dialog replaces the field each time, so the isShowing check above looks at the
        // last one shown.
        redPacketDialog = new RedPacketDialog(this);
        redPacketDialog.setRedPacket(packet);
        // Touching outside does not close it; it closes only through the dialog's own handling.
        redPacketDialog.setCanceledOnTouchOutside(false);
        redPacketDialog.show();
    }
}
