/*
 * Plain record of per-page values, with no behavior of its own.
 */
package cn.com.zalrivik.venvy.view;

final class ItemInfo {
		Object object;
        int position;
        boolean scrolling;
        float offset;
        float widthFactor;
        float weight;
}
