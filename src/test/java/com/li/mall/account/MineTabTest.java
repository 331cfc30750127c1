package com.li.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.activity.MyRewardListActivity;
import com.li.mall.activity.RewardQuestionActivity;
import com.li.mall.activity.SettingActivity;
import com.li.mall.bean.LmUser;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * J20 settings, J25 rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static final String MOBILE = "13912345678";

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsOpenAndClose() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(settings, R.id.txt_title));
        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rewardsShowTheBalanceAndHowToEarnThem() throws Exception {
        LmUser user = Server.signIn(server, MOBILE);
        server.shop().account.reward(user.getId(), "分享商品", 12.5, true);
        server.shop().account.reward(user.getId(), "分享商品", 3, false);
        MyRewardListActivity rewards = Robolectric.buildActivity(MyRewardListActivity.class).setup().get();
        Server.waitFor("the balance", () -> text(rewards, R.id.txt_red).contains("15.50"));
        assertEquals("未到账奖励金\n3.00元", text(rewards, R.id.txt_green));
        assertEquals("奖励金余额\n12.50元", text(rewards, R.id.txt_yellow));
        ListView list = rewards.findViewById(R.id.reward_list);
        Server.waitFor("the list", () -> Server.row(list, "3.00元") != null);
        assertTrue(Server.row(list, "12.50元") != null);

        rewards.findViewById(R.id.txt_tixian).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        rewards.findViewById(R.id.txt_ask).performClick();
        Intent ask = nextStarted(rewards);
        assertEquals(RewardQuestionActivity.class.getName(), ask.getComponent().getClassName());
        RewardQuestionActivity question = Robolectric.buildActivity(RewardQuestionActivity.class, ask).setup().get();
        android.webkit.WebView web = question.findViewById(R.id.web);
        Server.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://images.cdn.example/bounty/question.png", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void rewardsNeedASignedInUser() throws Exception {
        MyRewardListActivity rewards = Robolectric.buildActivity(MyRewardListActivity.class).setup().get();
        Server.waitFor("the refusal", () -> "服务器跑到火星去了~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(text(rewards, R.id.txt_red).contains("元"));
    }
}
