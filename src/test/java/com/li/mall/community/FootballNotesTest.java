package com.li.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.SunPackageRunner;
import com.li.mall.activity.CommentRichEditActivity;
import com.li.mall.activity.FootballNotesDetailsActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.ReleaseActivity;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.fragment.EvaluationFragment;
import com.li.mall.stub.StubServer;
import com.li.mall.view.rich.RichView;
import com.li.mall.view.rich.view.RichVote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * J27 football notes (browse the find tab, read a note, like it, vote, comment) and J28 releasing a
 * note from the tab's button.
 */
@RunWith(SunPackageRunner.class)
public class FootballNotesTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The find tab's fragment in its activity, with the first page of notes loaded. */
    private FragmentActivity findTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EvaluationFragment()).commitNow();
        ListView list = host.findViewById(R.id.football_notes_list);
        Community.waitFor("the notes", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        return host;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(started), started).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void readLikeVoteAndCommentOnANote() throws Exception {
        Community.signIn(server, "13800000001");
        FragmentActivity host = findTab();
        ListView list = host.findViewById(R.id.football_notes_list);
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        FootballItem item = (FootballItem) list.getAdapter().getItem(first);
        row.performClick();
        FootballNotesDetailsActivity details = (FootballNotesDetailsActivity) next(host);
        assertEquals(item.getId(), details.getIntent().getStringExtra("id"));
        Community.waitFor("the note", () -> item.getTitle().equals(((TextView) details.findViewById(R.id.tev_pic_title)).getText().toString()));

        TextView likes = details.findViewById(R.id.tv_zan);
        details.findViewById(R.id.img_zan).performClick();
        assertEquals("1人赞过", likes.getText().toString());
        details.findViewById(R.id.img_zan).performClick();
        assertEquals("a note is liked once", "1人赞过", likes.getText().toString());

        // the seeded best note holds a vote of one choice: pick the first answer
        RichVote vote = find(details.findViewById(R.id.richview), RichVote.class);
        ListView answers = vote.findViewById(R.id.list_vote);
        answers.setItemChecked(0, true);
        vote.findViewById(R.id.btn_vote).performClick();
        Community.waitFor("the vote", () -> vote.getContent().getIsVote() == 1);
        assertEquals(1, vote.getContent().getAnswer().get(0).getVoteNum());

        details.findViewById(R.id.content).performClick();
        Intent compose = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("football", compose.getStringExtra("type"));
        CommentRichEditActivity editor = Robolectric.buildActivity(CommentRichEditActivity.class, compose).setup().get();
        find(editor.findViewById(R.id.scroll), EditText.class).setText("踢得漂亮");
        editor.findViewById(R.id.img_share).performClick();
        Community.waitFor("the comment", editor::isFinishing);
        shadowOf(details).receiveResult(compose, Activity.RESULT_OK, null);
        Community.waitFor("the comment list", () -> ((ListView) details.findViewById(R.id.commentList)).getAdapter().getCount()
                > ((ListView) details.findViewById(R.id.commentList)).getHeaderViewsCount() + 1);

        // the server counted the like and the vote: a new reading shows them
        FootballNotesDetailsActivity again = Robolectric.buildActivity(FootballNotesDetailsActivity.class,
                new Intent().putExtra("id", item.getId())).setup().get();
        Community.waitFor("the note", () -> "1人赞过".equals(((TextView) again.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals("(1)", ((TextView) again.findViewById(R.id.tv_comment_num)).getText().toString());
        RichVote counted = find(again.findViewById(R.id.richview), RichVote.class);
        assertEquals(1, counted.getContent().getIsVote());
        assertEquals(1, counted.getContent().getVoteCount());
    }

    @Test
    public void aGuestIsSentToSignInToLikeOrComment() throws Exception {
        FragmentActivity host = findTab();
        ListView list = host.findViewById(R.id.football_notes_list);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        FootballNotesDetailsActivity details = (FootballNotesDetailsActivity) next(host);
        Community.waitFor("the note", () -> ((TextView) details.findViewById(R.id.tev_pic_title)).length() > 0);

        details.findViewById(R.id.img_zan).performClick();
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0人赞过", ((TextView) details.findViewById(R.id.tv_zan)).getText().toString());
        details.findViewById(R.id.content).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void releaseANoteFromTheFindTab() throws Exception {
        Community.signIn(server, "13800000002");
        FragmentActivity host = findTab();
        host.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ReleaseActivity.class.getName(), intent.getComponent().getClassName());
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();

        release.findViewById(R.id.img_share).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.ed_title)).setText("雨中的比赛");
        EditText text = find((RichView) release.findViewById(R.id.richview), EditText.class);
        text.setText("");
        release.findViewById(R.id.img_share).performClick();
        assertFalse(release.isFinishing());

        text.setText("下雨天也要踢球。");
        release.findViewById(R.id.img_share).performClick();
        Community.waitFor("the release", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(release.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

        // the new note heads the list of the latest released
        host.findViewById(R.id.football_notes_tab_release).performClick();
        ListView list = host.findViewById(R.id.football_notes_list);
        Community.waitFor("the new note", () -> list.getAdapter().getCount() > list.getHeaderViewsCount()
                && "雨中的比赛".equals(((FootballItem) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle()));
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
