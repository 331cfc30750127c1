/*
 * Checks GroupBuyActivity and TestActivity with the plain Robolectric runner and no stub server.
 * The pages are WebViews whose shadows record the last URL they were told to load, without
 * fetching anything, so the assertions read getLastLoadedUrl. The no-network case clears the
 * active network before the activity is built, because the page load is decided during setup.
 */
package com.li.mall.community;

import com.li.mall.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.li.mall.activity.GroupBuyActivity;
import com.li.mall.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Group buy: the group-buy web page, refreshed by pulling; and the plain web page screen
 * (TestActivity) that shows the page its Intent names.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @org.junit.Before
    public void openClickGate() {
        // The gate is opened again before each test.
        butterknife.internal.ClickGate.open();
    }

    @Test
    public void groupBuyPageLoadsAndBackLeavesIt() {
        GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        assertEquals("团购定制", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // PullToRefreshWebView wraps the WebView, and getRefreshableView returns the inner view
        // whose shadow recorded the load.
        WebView web = ((PullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        assertEquals("http://www.jd.com", shadowOf(web).getLastLoadedUrl());

        // performClick is used directly, without Community.tap's looper idle, and the activity is
        // finishing right after it.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkNothingLoadsAndTheUserIsTold() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the build means the activity sees no network from the
        // start: nothing is loaded and a toast is shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        WebView web = ((PullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        assertEquals("当前设备无可用网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testScreenShowsThePageOfItsIntent() {
        // The url extra decides the page this screen loads.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("url", "http://www.mall.example/help"));
        TestActivity activity = controller.setup().get();
        WebView web = activity.findViewById(R.id.header);
        assertEquals("http://www.mall.example/help", shadowOf(web).getLastLoadedUrl());
    }
}
