/*
 * Abstract base requiring a page count and a loaded flag; its static destroyItem always throws
 * UnsupportedOperationException.
 */
package cn.com.zalrivik.venvy.view;

public abstract class PagerAdapterBase{
    public static void destroyItem() {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isPageLoaded();

    public abstract int getCount();
}
