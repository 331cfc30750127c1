package cn.com.zalrivik.venvy.view;

/**
 * The adapter type of VerticalViewPager: a PagerAdapterBase.
 */
public abstract class VerticalPagerAdapter extends PagerAdapterBase {
}
