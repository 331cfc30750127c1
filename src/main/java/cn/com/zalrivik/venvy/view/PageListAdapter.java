/*
 * PagerAdapter over a list of ready-made page views, in which each view is its own page key.
 * instantiateItem adds list item i to the container and returns that view, isViewFromObject
 * compares by identity, and destroyItem removes the same view again. Nothing is saved or restored.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class PageListAdapter extends PagerAdapter {
    private List<View> pages;

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewGroup) view).removeView(pages.get(i));

    }

    @Override
    public final void finishUpdate(View view) {
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        ((ViewGroup) view).addView(pages.get(i), 0);
        return pages.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View view) {
    }

    /**
     * The list reference is kept as given, so getCount follows the list's current size.
     */
    public PageListAdapter(List<View> list) {
        pages = list;
    }
}
