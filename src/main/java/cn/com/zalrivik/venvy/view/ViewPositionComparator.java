/*
 * Orders views by their pager LayoutParams: non-decor views come before decor views, then views
 * sort by ascending position. Each view must carry these LayoutParams, or the cast throws.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import java.util.Comparator;

final class ViewPositionComparator implements Comparator<View> {
	@Override  
	public final int compare(View lhs, View rhs) {
	final LayoutParams llp = (LayoutParams) lhs.getLayoutParams();
	final LayoutParams rlp = (LayoutParams) rhs.getLayoutParams();
	if (llp.isDecor != rlp.isDecor) {
	 return llp.isDecor ? 1 : -1;
	}
	 return llp.position - rlp.position;
	}
}
