/*
 * Shows a football-notes feed: a header with a banner carousel and three tab buttons sits above a
 * paged XListView, and a draggable floating button opens the release editor. initView builds the
 * header, sizes the carousel, requests banners, connects the adapter to footballNoteLists and
 * starts a refresh that refreshListener hands to reload. reload and loadMoreListener share
 * mPageIndex, mPageSize, mPicState and type: reload fetches page 1 and replaces the list, while
 * load-more fetches mPageIndex and appends. Picking another tab changes type and refreshes, and a
 * RESULT_OK return reloads. Carousel auto-scroll follows onResume and onPause, and onPageSelected
 * turns each page position into a dot index.
 */
package com.li.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.activity.ReleaseActivity;
import com.li.mall.adapter.FootballNotesAdapter;
import com.li.mall.adapter.HomepageHeadAdapter;
import com.li.mall.bean.LmBanner;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.server.ServerUtils;
import com.li.mall.view.AutoScrollViewPager;
import com.li.mall.view.DragFloatActionButton;
import com.li.mall.view.viewpager.TabletTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 足球文
 */
public class FootballNotesFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    //轮播控件
    private AutoScrollViewPager autoScrollViewPager;
    //轮播指示点
    private RadioGroup dots;
    /**
     * Filled by initData's response; setAutoViewPager and onPageSelected read it, so they are only
     * reached once banners have arrived.
     */
    private ArrayList<LmBanner> banners;
    /**
     * The adapter receives this same instance, so every update clears or appends in place.
     */
    private List<FootballItem> footballNoteLists = new ArrayList<>();
    private FootballNotesAdapter mAdapter;
    //分页
    private int mPageIndex = 1;
    /**
     * Used both as the request size and as the limit that tells a full page from the last one.
     */
    private int mPageSize = 20;
    /**
     * Passed unchanged to every list request.
     */
    private int mPicState = 1;
    //1回复,2发布,3精选
    private int type = 1;

    @BindView(R.id.football_notes_list)
    XListView xListView;

    @BindView(R.id.fab)
    DragFloatActionButton fab;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_football_notes, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.football_notes_add_view, null);
        autoScrollViewPager = (AutoScrollViewPager) headView.findViewById(R.id.view_pager);
        dots = (RadioGroup) headView.findViewById(R.id.dots);
        RadioButton reply = (RadioButton) headView.findViewById(R.id.football_notes_tab_reply);
        RadioButton release = (RadioButton) headView.findViewById(R.id.football_notes_tab_release);
        RadioButton notes = (RadioButton) headView.findViewById(R.id.football_notes_tab_notes);
        reply.setOnClickListener(this);
        release.setOnClickListener(this);
        notes.setOnClickListener(this);
        ViewGroup.LayoutParams params = autoScrollViewPager.getLayoutParams();
        // Keeps a 120:260 height-to-width ratio; a 1080 px screen gives 120 * 1080 / 260 = 498.46,
        // cut to 498 px.
        params.height = (int) (120.0 * dbManager.getScreenWidth() / 260.0);
        // The banner request goes out now; its reply fills the carousel whenever it arrives.
        initData();

        xListView.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));

        mAdapter = new FootballNotesAdapter(this.getContext(), (ArrayList<FootballItem>) footballNoteLists);
        xListView.setAdapter(mAdapter);
        // Only refresh is wired here; reload attaches loadMoreListener when a full page comes
        // back.
        xListView.setPullRefreshEnable(refreshListener);

        xListView.addHeaderView(headView);
        // Shows the refreshing state for the first load, served by refreshListener.
        xListView.startRefresh();
    }

    private void initData() {
        // A banner failure is ignored, so the carousel stays without an adapter.
        addRequest(ServerUtils.getFootballNotesbaBanner(
                new Response.Listener<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        if (null != response) {
                            banners = (ArrayList<LmBanner>) response;
                            setAutoViewPager();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }


    private void reload() {
        // Resets the page before the request so the refresh always fetches page 1.
        mPageIndex = 1;
        addRequest(ServerUtils.getFootballNoteList(mPicState, "", mPageIndex, mPageSize, type,
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(final Object response) {
                        // All list work is skipped once xListView has been cleared.
                        if (xListView != null) {
                            if (null != response) {
                                // Page 1 is shown, so the next load-more asks for page 2.
                                mPageIndex = 2;
                                List<FootballItem> footballNoteLists = (List<FootballItem>) response;
                                // With mPageSize 20, a reply of 20 turns load-more on and a reply
                                // of 12 turns it off.
                                if (footballNoteLists.size() >= mPageSize) {
                                    xListView.setPullLoadEnable(loadMoreListener);
                                } else {
                                    xListView.disablePullLoad();
                                }
                                // The local list hides the field, so the qualified name is needed
                                // to reach the list the adapter shows.
                                FootballNotesFragment.this.footballNoteLists.clear();
                                FootballNotesFragment.this.footballNoteLists.addAll(footballNoteLists);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Ends the refresh whether or not a response came.
                            xListView.stopRefresh(new Date());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (xListView != null) {
                            xListView.stopRefresh(new Date());
                        }
                    }
                }));
    }

    private IXListViewRefreshListener refreshListener = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            reload();
        }
    };

    private IXListViewLoadMore loadMoreListener = new IXListViewLoadMore() {

        @Override
        public void onLoadMore() {
            // Reads mPageIndex and type at call time, so it continues whichever tab the last
            // reload loaded.
            addRequest(ServerUtils.getFootballNoteList(mPicState, "", mPageIndex, mPageSize, type, new Response.Listener<Object>() {
                @Override
                public void onResponse(final Object response) {
                    if (xListView != null) {
                        if (null != response) {
                            // Advanced only on success, so a failed request retries the same page.
                            mPageIndex++;
                            List<FootballItem> footballNoteLists = (List<FootballItem>) response;
                            // A page shorter than mPageSize is taken as the last one.
                            if (footballNoteLists.size() < mPageSize) {
                                xListView.disablePullLoad();
                            }
                            FootballNotesFragment.this.footballNoteLists.addAll(footballNoteLists);
                            mAdapter.notifyDataSetChanged();
                        }
                        xListView.stopLoadMore();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (xListView != null) {
                        xListView.stopLoadMore();
                    }
                }
            }));
        }
    };

    /**
     * 判断是否在AutoView里面
     */
    public boolean isInViewPager(float rawX, float rawY) {
        // rawX and rawY are compared in screen coordinates with the carousel's visible rectangle;
        // before initView has run the answer is false.
        if (autoScrollViewPager != null) {
            Rect rect = new Rect();
            autoScrollViewPager.getGlobalVisibleRect(rect);
            return rect.contains((int) rawX, (int) rawY);
        }
        return false;
    }

    private void setAutoViewPager() {
        HomepageHeadAdapter myAdapter = new HomepageHeadAdapter(getActivity(), banners);
        autoScrollViewPager.setAdapter(myAdapter);
        // Stops and un-cycles first, so a single banner stays still; only two or more banners turn
        // scrolling and cycling back on.
        autoScrollViewPager.stopAutoScroll();
        autoScrollViewPager.setCycle(false);
        int dotSize = (int) getResources().getDimension(R.dimen.value_8dp);
        // Old dots are removed so that a repeated call does not add a second set.
        dots.removeAllViews();
        int size = banners.size();
        if (size > 1) {
            autoScrollViewPager.setInterval(3000L);
            autoScrollViewPager.setCycle(true);
            autoScrollViewPager.setBorderAnimation(true);
            autoScrollViewPager.setStopScrollWhenTouch(true);
            autoScrollViewPager.startAutoScroll();
            autoScrollViewPager.setPageTransformer(true, new TabletTransformer());
            autoScrollViewPager.setAutoScrollDurationFactor(3.0);
            for (int i = 0; i < size; i++) {
                AppCompatRadioButton dot = new AppCompatRadioButton(getActivity());
                // An empty drawable hides the radio circle, leaving only the background as the
                // dot.
                dot.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
                dot.setBackgroundResource(R.drawable.dot_gray);
                // The id equals the dot's index, which is what dots.check in onPageSelected relies
                // on.
                dot.setId(i);
                dots.addView(dot);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dot.getLayoutParams();
                layoutParams.height = dotSize;
                layoutParams.width = dotSize;
                // Only dots after the first get a left margin, so the gap falls between dots.
                if (i != 0) {
                    layoutParams.leftMargin = dotSize;
                }
                dot.setLayoutParams(layoutParams);
            }

        }
        autoScrollViewPager.addOnPageChangeListener(this);
        // Starts deep inside the cycled range at a multiple of size, which is the first banner.
        // Moving to size * 100 + 1 first makes the next call a real page change, so onPageSelected
        // runs for it; with 4 banners that is 401 then 400, and 400 % 4 checks dot 0.
        autoScrollViewPager.setCurrentItem(size * 100 + 1);
        autoScrollViewPager.setCurrentItem(size * 100);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Turns the cycled position into a dot id; with 4 banners, position 403 checks dot 3.
        dots.check(position % banners.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed; onPause stops it again.
        if (autoScrollViewPager != null)
            autoScrollViewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoScrollViewPager != null)
            autoScrollViewPager.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.fab)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.football_notes_tab_reply:
                // Tapping the tab that is already shown does nothing, so no second refresh starts.
                if (type != 1) {
                    type = 1;
                    xListView.startRefresh();
                }
                break;
            case R.id.football_notes_tab_release:
                if (type != 2) {
                    type = 2;
                    xListView.startRefresh();
                }
                break;
            case R.id.football_notes_tab_notes:
                if (type != 3) {
                    type = 3;
                    xListView.startRefresh();
                }
                break;
            case R.id.fab:
                // Opens the editor with no existing note.
                ReleaseActivity.editFootball(this, null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reloads the list when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK)
            reload();
    }

}
