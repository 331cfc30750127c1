package com.li.mall.activity;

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
import com.li.mall.fragment.FollowArticleFragment;
import com.li.mall.fragment.MineArticleFragment;
import com.li.mall.fragment.MyCommentFragment;
import com.li.mall.fragment.MyFootballFragment;
import com.li.mall.fragment.MyIdentifyListFragment;
import com.li.mall.fragment.MyReplyCommentFragment;

/**
 * 我的发布: my football notes, my comments, replies to me, my identify requests, my articles
 * and the articles I follow, one tab each.
 */
public class MinePublishActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private static final String[] TITLES = {"我的球记", "我的评论", "回复我的", "我的鉴定", "我的文章", "关注文章"};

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
        txtTitle.setText("我的发布");
        for (int i = 0; i < TITLES.length; i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(i);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setButtonDrawable(null);
            tab.setBackgroundResource(R.drawable.screens_tab_bg);
            tab.setTextColor(getResources().getColorStateList(R.color.screens_tab_text));
            int padding = (int) (14 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            rgTab.addView(tab, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        vpFragments.setOffscreenPageLimit(TITLES.length);
        vpFragments.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new MyFootballFragment();
                    case 1:
                        return new MyCommentFragment();
                    case 2:
                        return new MyReplyCommentFragment();
                    case 3:
                        return new MyIdentifyListFragment();
                    case 4:
                        return new MineArticleFragment();
                    default:
                        return new FollowArticleFragment();
                }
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
}
