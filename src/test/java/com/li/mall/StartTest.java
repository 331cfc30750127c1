/*
 * Drives the app's start with StartHost against a StubServer made the app's proxy for each test.
 * StartHost launches LoadingActivity from the launcher intent and follows each activity started
 * until the host has been quiet for the given time. The tests check which activity ends on top.
 * For the home tab they also check its visible texts, the side menu's adapter and the token kept
 * in DBManager. The action-page tests first give the backend an action, then tap or skip it.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.activity.MainActivity;
import com.li.mall.dao.DBManager;
import com.li.mall.stub.ShopBackend;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start: from the launcher LoadingActivity to MainActivity's home tab, filled from the
 * backend stand-in. {@code mvn -B test -Dtest=StartTest#startsToTheHomeTab} is the README's start:
 * it leaves target/screens/start.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The stub server is made the app's proxy before each test and stopped after
        // TestEnd.cleanUp in tearDown.
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    @Test
    public void startsToTheHomeTab() throws Exception {
        // Returns only after 3000 ms in which no permission request was answered and no new
        // activity was followed.
        StartHost host = StartHost.launch(3000);

        assertTrue("reached " + host.top(), host.top() instanceof MainActivity);
        File png = host.screenshot("start");
        List<String> texts = host.visibleTexts();
        System.out.println("start: " + png.getPath() + "\nvisible texts: " + texts);

        // the home tab: the first hot word in the search box, the nav row, the recommendations
        assertTrue(texts.toString(), texts.contains("球鞋"));
        assertTrue(texts.toString(), texts.contains("足球鞋"));
        assertTrue(texts.toString(), texts.contains("缓震跑步鞋"));
        // the side menu holds the parent categories
        ListView parents = (ListView) host.top().findViewById(com.li.mall.R.id.list_parent);
        // Two parent categories: the count the backend's category data gives.
        assertEquals(2, parents.getAdapter().getCount());
        // the device login's user is kept: its token goes with later requests
        assertFalse(DBManager.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void failedActionRequestStillReachesMain() throws Exception {
        // Every getEvent call fails with a server error; the start must still go on to
        // MainActivity.
        server.shop().on("Push", "getEvent", call -> {
            throw new ShopBackend.Failure("服务器错误");
        });
        StartHost host = StartHost.launch(1000);
        assertTrue("reached " + host.top(), host.top() instanceof MainActivity);
    }

    @Test
    public void tapOnTheActionImageOpensMainWithTheActionsTarget() throws Exception {
        // The action's last argument, "3", is what reappears below as the productId extra.
        server.shop().setEvent("9", "新品上架", "http://images.cdn.example/image/banner/new.jpg", 1, "3");
        // 2600 ms of quiet leaves the action page on top, its skip text still showing.
        StartHost host = StartHost.launch(2600);
        TextView skip = (TextView) host.top().findViewById(com.li.mall.R.id.txt_loading);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString().startsWith("跳过"));

        host.top().findViewById(com.li.mall.R.id.img_loading).performClick();
        // Runs the host on so that it follows the activity the tap started.
        host.run(500);
        assertTrue("reached " + host.top(), host.top() instanceof com.li.mall.activity.ProductInfoActivity);
        assertEquals(3, host.top().getIntent().getIntExtra("productId", 0));
    }

    @Test
    public void skipOnTheActionPageOpensTheHomeTab() throws Exception {
        server.shop().setEvent("9", "新品上架", "http://images.cdn.example/image/banner/new.jpg", 1, "3");
        StartHost host = StartHost.launch(2600);
        host.top().findViewById(com.li.mall.R.id.txt_loading).performClick();
        host.run(500);
        assertTrue("reached " + host.top(), host.top() instanceof MainActivity);
    }
}
