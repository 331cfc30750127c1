/*
 * Drives the feedback and help screens against a StubServer made the app's proxy for each test,
 * with no user signed in. Feedback is typed into FeedbackActivity and checked both in the dialog
 * the screen shows and in what the shop recorded. The help tests load questions per category tab,
 * then build the question and rules screens.
 */
package com.li.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.li.mall.R;
import com.li.mall.activity.FeedbackActivity;
import com.li.mall.activity.HelpListActivity;
import com.li.mall.activity.IdentifyHelpActivity;
import com.li.mall.activity.QuestionActivity;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

/**
 * Feedback, help centre.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndServiceTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    @Test
    public void feedbackReachesTheShopAndTheScreenCloses() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加更多球鞋尺码");
        ((EditText) feedback.findViewById(R.id.phone_number)).setText("13912345678");
        feedback.findViewById(R.id.txt_action).performClick();
        // Sending is asynchronous: the success dialog appears only once the shop has answered.
        Server.waitFor("the answer", () -> Server.shows(ShadowDialog.getLatestDialog(), "提交成功！"));

        // The shop keeps each feedback's fields; content and mobile are the keys the screen sends.
        Map<String, Object> sent = server.shop().account.feedback.get(0);
        assertEquals("希望增加更多球鞋尺码", sent.get("content"));
        assertEquals("13912345678", sent.get("mobile"));
        // The screen stays open until the dialog's 确定 is pressed, and then finishes.
        assertFalse(feedback.isFinishing());
        Server.click(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.phone_number)).setText("13912345678");
        feedback.findViewById(R.id.txt_action).performClick();
        // Empty content is refused at once with a dialog, with no wait for any answer.
        assertTrue(Server.shows(ShadowDialog.getLatestDialog(), "内容不能为空！"));
        // Gives a request, had one been sent, time to reach the shop before checking that none
        // did.
        Thread.sleep(200);
        assertTrue(server.shop().account.feedback.isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void helpCentreListsTheQuestionsOfEachCategory() throws Exception {
        HelpListActivity help = Robolectric.buildActivity(HelpListActivity.class).setup().get();
        ListView questions = help.findViewById(R.id.listView);
        Server.waitFor("the questions", () -> Server.row(questions, "如何下单？") != null);
        View row = Server.row(questions, "如何下单？");
        // Answers start collapsed; tapping the row's title shows them.
        assertEquals(View.GONE, row.findViewById(R.id.help_content).getVisibility());
        row.findViewById(R.id.lay_help_title).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.help_content).getVisibility());
        ((android.widget.RadioGroup) help.findViewById(R.id.rg_tab)).getChildAt(2).performClick();
        Server.waitFor("the third category", () -> Server.row(questions, "怎样申请退货？") != null);
        assertNull(Server.row(questions, "如何下单？"));

        // Only built, to check that the screen sets up without throwing.
        Robolectric.buildActivity(QuestionActivity.class).setup();
        IdentifyHelpActivity rules = Robolectric.buildActivity(IdentifyHelpActivity.class).setup().get();
        assertEquals("鉴定区规则", ((android.widget.TextView) rules.findViewById(R.id.txt_title)).getText().toString());
    }
}
