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
import com.li.mall.fragment.MineCouPonFragment;

/**
 * 我的优惠券: one list of coupons per type (1 unused, 2 used). The coupon centre opened from the
 * unused list returns here (request code 1000); a coupon received there reloads the lists.
 */
public class MineCouPonActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private static final String[] TITLES = {"未使用", "已使用"};

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tabs);
        ButterKnife.bind(this);
        txtTitle.setText("我的优惠券");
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
                return MineCouPonFragment.getInstance(position + 1);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        rgTab.setOnCheckedChangeListener(this);
        vpFragments.addOnPageChangeListener(this);
        rgTab.check(0);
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
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The lists load when they are created, so the screen is built anew to show the
            // coupon just received.
            recreate();
        }
    }
}
