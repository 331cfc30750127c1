/*
 * Checks the message tab and the unread count against a stub server that is started before each
 * test and stopped after it. The test seeds messages for the signed-in user and checks the unread
 * count through StateRequestManager. It then reads the newest message from MessageFragment's list,
 * which starts MainActivity with the push to route, and waits for the count to drop. Finally it
 * empties the list. A guest gets a count of zero and an empty list with a sign-in toast.
 */
package com.li.mall.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.li.mall.R;
import com.li.mall.activity.MainActivity;
import com.li.mall.bean.LmPush;
import com.li.mall.bean.LmUser;
import com.li.mall.hx.MessageFragment;
import com.li.mall.server.StateRequestManager;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Messages: the message tab's list, reading a message (which opens what it points at), emptying
 * the list, and the unread count that badges the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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

    private static FragmentActivity messageTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so the list view can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MessageFragment.getInstance()).commitNow();
        return host;
    }

    private static int rows(ListView list) {
        // Only message rows are counted. With one header and no footer, for example, an adapter
        // count of 3 means 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private int unread() throws InterruptedException {
        // -1 marks that no answer has arrived yet, because the callback only ever sets a count of
        // zero or more.
        AtomicInteger count = new AtomicInteger(-1);
        new StateRequestManager(null).getMineState(count::set);
        Community.waitFor("the unread count", () -> count.get() >= 0);
        return count.get();
    }

    @Test
    public void readAMessageThenEmptyTheList() throws Exception {
        LmUser user = Community.signIn(server, "13800000031");
        // The last two arguments become the push code and the target id, as the assertions on the
        // tapped message show: code 5 and id 101.
        server.shop().community.addMessage(user.getId(), "订单已发货", "您的订单已发货", 1, 7);
        server.shop().community.addMessage(user.getId(), "有人回复了你的帖子", "快去看看吧", 5, 101);
        // Both seeded messages count as unread before the tab is opened.
        assertEquals(2, unread());

        FragmentActivity host = messageTab();
        ListView list = host.findViewById(R.id.listView);
        Community.waitFor("the messages", () -> rows(list) == 2);

        // the newest first; a tap opens the note it points at, by MainActivity's push routing
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The tapped message starts MainActivity with an LmPush extra. The newest message, added
        // second, is the one asserted here.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        LmPush push = open.getParcelableExtra(MainActivity.PUSH_DATA);
        assertEquals(5, push.getCode());
        assertEquals(101, push.getIndentifyid());
        // unread() can throw InterruptedException, which the lambda cannot throw, so it is wrapped
        // in an AssertionError.
        Community.waitFor("the message read", () -> {
            try {
                // The count drops from two to one once the tapped message is marked read.
                return unread() == 1;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        // txt_action empties the list, and afterwards the unread count is zero.
        Community.tap(host.findViewById(R.id.txt_action));
        Community.waitFor("the emptied list", () -> rows(list) == 0);
        assertEquals(0, unread());
    }

    @Test
    public void aGuestHasNoMessages() throws Exception {
        // With no one signed in, the count is zero before the tab is even opened.
        assertEquals(0, unread());
        FragmentActivity host = messageTab();
        // String.valueOf turns a missing toast into the text "null", so the comparison fails
        // instead of throwing while the wait keeps polling.
        Community.waitFor("the refusal", () -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, rows(host.findViewById(R.id.listView)));
    }
}
