package com.li.mall.hx;

import java.util.Collection;

public class BaseCommonUtils {

    /**
     * True when position is an index of collection (which is not null).
     */
    public static boolean checkCollectionSize(Collection<?> collection, int position) {
        return collection != null && position >= 0 && position < collection.size();
    }
}
