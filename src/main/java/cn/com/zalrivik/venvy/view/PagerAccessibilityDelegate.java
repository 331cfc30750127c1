/*
 * Describes a VerticalViewPager to accessibility services and lets them page it one step at a
 * time. It reads the pager's mAdapter and mCurItem directly. The node counts as scrollable only
 * when there is more than one page. Forward is offered and performed while the current index is
 * below count − 1, and backward while it is above 0. Each action moves by one page through
 * setCurrentItem.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
        final VerticalViewPager pager;

        PagerAccessibilityDelegate(VerticalViewPager viewPager) {
                super();
                pager = viewPager;
        }

        @Override
        public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setClassName(VerticalViewPager.class.getName());
        }

        @Override
        public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(VerticalViewPager.class.getName());
                // A null adapter, or one with zero or one page, reports the pager as not
                // scrollable.
                info.setScrollable(pager.mAdapter != null && pager.mAdapter.getCount() > 1);
                // For example, with count 3, forward is offered at items 0 and 1, and backward at
                // items 1 and 2. At item 1 both are offered.
                if (pager.mAdapter != null
                                && pager.mCurItem >= 0
                                && pager.mCurItem < pager.mAdapter
                                                .getCount() - 1) {
                        info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
                }
                if (pager.mAdapter != null
                                && pager.mCurItem > 0
                                && pager.mCurItem < pager.mAdapter
                                                .getCount()) {
                        info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
                }
        }

        @Override
        public final boolean performAccessibilityAction(View host, int action, Bundle args) {
                // The base class handles the action first. If it consumes the action, the pager is
                // not moved.
                if (super.performAccessibilityAction(host, action, args)) {
                        return true;
                }
                switch (action) {
                        // These checks repeat the ones used to advertise the actions. An action
                        // that arrives when it is not possible therefore returns false instead of
                        // moving outside 0..count − 1.
                        case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
                                if (pager.mAdapter != null
                                                && pager.mCurItem >= 0 && pager.mCurItem 
                                                                                < pager.mAdapter
                                                                                                .getCount() - 1) {
                                        pager.setCurrentItem(pager.mCurItem + 1);
                                        return true;
                                }
                        }
                                return false;
                        case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
                                if (pager.mAdapter != null
                                                && pager.mCurItem > 0 && pager.mCurItem 
                                                                                < pager.mAdapter
                                                                                                .getCount()) {
                                        pager.setCurrentItem(pager.mCurItem - 1);
                                        return true;
                                }
                        }
                                return false;
                }
                // Any other action is reported as not handled.
                return false;
        }
}
