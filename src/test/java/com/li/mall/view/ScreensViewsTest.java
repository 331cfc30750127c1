package com.li.mall.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.li.mall.view.tagView.TagCloudLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensViewsTest {

    @Test
    public void tagCloudWrapsTagsThatDoNotFitOntoTheNextRow() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagCloudLayout layout = new TagCloudLayout(activity);
        layout.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View tag = new View(activity);
                tag.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return tag;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        // Three 100 px tags fill the 300 px row; the fourth starts a second row.
        assertEquals(80, layout.getMeasuredHeight());
        assertEquals(200, layout.getChildAt(2).getLeft());
        assertEquals(0, layout.getChildAt(2).getTop());
        assertEquals(0, layout.getChildAt(3).getLeft());
        assertEquals(40, layout.getChildAt(3).getTop());
    }

    @Test
    public void autoScrollReturnsToTheFirstPageOnlyWhenCycling() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCycle(false);
        pager.setCurrentItem(2, false);
        pager.scrollOnce();
        assertEquals(2, pager.getCurrentItem());

        pager.setCycle(true);
        pager.setBorderAnimation(false);
        pager.scrollOnce();
        assertEquals(0, pager.getCurrentItem());
        pager.scrollOnce();
        assertEquals(1, pager.getCurrentItem());
    }
}
