/*
 * Orders ItemInfo entries by ascending position; any other element type throws ClassCastException.
 */
package cn.com.zalrivik.venvy.view;

import java.util.Comparator;

final class PositionComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        ItemInfo firstItem = (ItemInfo) first;
        ItemInfo secondItem = (ItemInfo) second;
        // Positions 2 and 5 give -3, so the first entry sorts earlier.
        return firstItem.position - secondItem.position;
    }
}
