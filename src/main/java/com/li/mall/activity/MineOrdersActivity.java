package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;
import com.li.mall.event.OrderRefreshEvent;
import com.li.mall.fragment.MineOrderFragment;
import com.li.mall.util.T;

import de.greenrobot.event.EventBus;

/**
 * 我的订单: one list of orders per status (0 all, 1 to pay, 2 to ship, 3 to receive, 4 to
 * review), opened on the tab of the "status" extra. The lists pay through this screen (request
 * code 12), so the payment result comes back here and the lists are reloaded.
 */
public class MineOrdersActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;

    private int status;

    @Override
    protected void receiveIntentData(Intent intent) {
        status = intent.getIntExtra("status", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tabs);
        ButterKnife.bind(this);
        txtTitle.setText("我的订单");
        for (int i = 0; i < TITLES.length; i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(i);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setButtonDrawable(null);
            tab.setBackgroundResource(R.drawable.screens_tab_bg);
            tab.setTextColor(getResources().getColorStateList(R.color.screens_tab_text));
            rgTab.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        vpFragments.setOffscreenPageLimit(TITLES.length);
        vpFragments.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MineOrderFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        rgTab.setOnCheckedChangeListener(this);
        vpFragments.addOnPageChangeListener(this);
        int tab = status >= 0 && status < TITLES.length ? status : 0;
        rgTab.check(tab);
        vpFragments.setCurrentItem(tab);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (vpFragments.getCurrentItem() != checkedId) {
            vpFragments.setCurrentItem(checkedId);
        }
    }

    @Override
    public void onPageSelected(int position) {
        rgTab.check(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.txt_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PING_PAY && data != null) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                T.showShort(this, "支付成功");
            } else if ("cancel".equals(result)) {
                T.showShort(this, "您取消了付款，请到待付款列表付款或者取消订单");
            } else if ("fail".equals(result)) {
                T.showShort(this, "支付失败");
            }
            EventBus.getDefault().post(new OrderRefreshEvent());
        }
    }
}
