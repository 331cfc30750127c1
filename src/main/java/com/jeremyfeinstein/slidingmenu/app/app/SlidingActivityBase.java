/*
 * Contract for an activity hosting a sliding menu: get the menu, set the view behind the content,
 * enable action-bar sliding, and show or toggle content and menus.
 */
package com.jeremyfeinstein.slidingmenu.app.app;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public interface SlidingActivityBase {
    SlidingMenu getSlidingMenu();

    void setBehindContentView(int layoutResId);

    void setBehindContentView(View view);

    void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

    void setSlidingActionBarEnabled(boolean enabled);

    void showContent();

    void showMenu();

    void showSecondaryMenu();

    void toggle();
}
