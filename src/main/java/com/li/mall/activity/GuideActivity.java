/*
 * Fills a ViewPager with one inflated layout per entry of PAGES. The pager creates and removes
 * pages as the user swipes, and each page view serves as its own key. Any page containing the
 * start button closes the guide through finish.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.li.mall.R;

/**
 * 引导页: shown on the first run of a version. The guide pages are swiped through; the button on
 * the last one closes the guide and the start page carries on.
 */
public class GuideActivity extends BaseActivity {

    /**
     * The order here is the swipe order; getCount reads the length, so adding a layout adds a
     * page.
     */
    private static final int[] PAGES = {R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching because the pager expects instantiateItem to add the
                // view to the container itself, which happens below.
                View page = LayoutInflater.from(GuideActivity.this).inflate(PAGES[position], container, false);
                View start = page.findViewById(R.id.txt_guide_start);
                // Pages without the button inflate normally; only layouts that carry
                // txt_guide_start get the closing listener.
                if (start != null) {
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
