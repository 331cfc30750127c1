package com.li.mall.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * 获取控件
     *
     * @param parent 节点
     * @param viewId 控件id
     * @param <T>    控件泛型
     * @return 返回控件，并记录下来
     */
    public static <T extends View> T hold(View parent, int viewId) {
        SparseArray<View> viewHolder = (SparseArray) parent.getTag();

        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            parent.setTag(viewHolder);
        }

        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = parent.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }

        return (T) childView;
    }

    /**
     * 获取控件
     *
     * @param parent 节点
     * @param viewId 控件id
     * @param <T>    控件泛型
     * @return 返回控件，不记录，一般由activity调用
     */

    public static <T extends View> T find(View parent, int viewId) {
        return parent.findViewById(viewId);
    }

}
