package com.li.mall.activity;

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

/**
 * A screen of the Mine tab with a title, a row of tabs and a pager of one fragment per tab
 * (layout activity_mine_tabs). Choosing a tab turns the pager to it and turning the pager checks
 * its tab; the back text closes the screen.
 */
public abstract class TabsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;

    /** The fragment of the tab at position. */
    protected abstract Fragment page(int position);

    /**
     * Shows the tabs named titles, opened on tab first. Tabs share the row's width, or with
     * fitText each is as wide as its name (for more names than the row holds).
     */
    protected void setUpTabs(String title, final String[] titles, boolean fitText, int first) {
        setContentView(R.layout.activity_mine_tabs);
        ButterKnife.bind(this);
        txtTitle.setText(title);
        for (int i = 0; i < titles.length; i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(i);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setButtonDrawable(null);
            tab.setBackgroundResource(R.drawable.screens_tab_bg);
            tab.setTextColor(getResources().getColorStateList(R.color.screens_tab_text));
            if (fitText) {
                int padding = (int) (14 * getResources().getDisplayMetrics().density);
                tab.setPadding(padding, 0, padding, 0);
                rgTab.addView(tab, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                rgTab.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        vpFragments.setOffscreenPageLimit(titles.length);
        vpFragments.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return page(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        rgTab.setOnCheckedChangeListener(this);
        vpFragments.addOnPageChangeListener(this);
        rgTab.check(first);
        vpFragments.setCurrentItem(first);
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
}
