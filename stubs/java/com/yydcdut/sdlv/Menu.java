// Stand-in for the yydcdut SlideAndDragListView library (served by no registry): the buttons
// behind each row, and what a button's listener returns.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {

    /** The menu stays open after the click. */
    public static final int ITEM_NOTHING = 0;
    /** The menu closes after the click. */
    public static final int ITEM_SCROLL_BACK = 1;

    final List<MenuItem> items = new ArrayList<>();
    final boolean wannaOver;

    /**
     * wannaOver: a row may be swiped past its menu's width (it springs back to the menu's width).
     * The second flag is kept for callers; rows here are never drawn transparent.
     */
    public Menu(boolean wannaOver, boolean wannaTransparent) {
        this.wannaOver = wannaOver;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
