/*
 * Two-tab screen in which a RadioGroup and a ViewPager stay in sync both ways. Page 0 and rb_photo
 * show FootballNotesFragment, and page 1 and rb_identify show IdentifyListFragment. The root view
 * is inflated once and reused, and it is removed from any old parent before it is returned. The
 * adapter keeps one instance of each child fragment in the outer fields.
 */
package com.li.mall.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;

public class EvaluationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener{

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.ac_content_frag_viewpager)
    ViewPager vpFragments;
    @BindView(R.id.rb_identify)
    RadioButton rbIdentify;
    @BindView(R.id.rb_photo)
    RadioButton rbPhoto;
    /**
     * Cached root, so the tabs and pager are set up only once per instance.
     */
    private View mParent;
    private FootballNotesFragment footballNotesFragment;
    private IdentifyListFragment identifyListFragment;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.evaluation, null);
            ButterKnife.bind(this, mParent);
            rgTab.setOnCheckedChangeListener(this);
            initViewPager();
        } else {
            // Binds again to the cached views on every later call.
            ButterKnife.bind(this, mParent);
        }

        // A view that still has a parent cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) mParent.getParent();
        if (parent != null) {
            parent.removeView(mParent);
        }

        return mParent;
    }
    private void initViewPager() {
        // Two offscreen pages keep both children alive, since the pager has only two pages.
        vpFragments.setOffscreenPageLimit(2);
        vpFragments.addOnPageChangeListener(this);
        EvaluaFragmentAdapter evaluaFragmentAdapter = new EvaluaFragmentAdapter(getFragmentManager(), 2);
        vpFragments.setAdapter(evaluaFragmentAdapter);
        vpFragments.setCurrentItem(0);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking a tab selects its page, and onPageSelected then checks the same button again;
        // RadioGroup ignores a check of the id already checked, so this does not loop.
        switch (checkedId) {
            case R.id.rb_identify:
                vpFragments.setCurrentItem(1);
                break;
            case R.id.rb_photo:
                vpFragments.setCurrentItem(0);
            break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The reverse of the tab mapping, so swiping also moves the checked tab.
        switch (position) {
            case 0:
                rgTab.check(R.id.rb_photo);
                break;
            case 1:
                rgTab.check(R.id.rb_identify);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class EvaluaFragmentAdapter extends FragmentPagerAdapter {
        private int mSize;

        EvaluaFragmentAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize=size;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return mSize;
        }

        /**
         * Reuses the instances kept in the outer fields; any position other than 1 falls back to
         * the football notes page.
         */
        private Fragment createFragment(int position) {
            switch (position) {
                case 1:
                    if (null == identifyListFragment) {
                        identifyListFragment = new IdentifyListFragment();
                    }
                    return identifyListFragment;
                case 0:
                default:
                    if (null == footballNotesFragment) {
                        footballNotesFragment = new FootballNotesFragment();
                    }
                    return footballNotesFragment;
            }
        }
    }
}
