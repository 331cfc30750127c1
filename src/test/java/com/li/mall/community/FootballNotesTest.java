/*
 * Drives the football-note screens under Robolectric, with a stub server started before each test
 * and stopped after it. Robolectric records the activities a screen starts instead of launching
 * them, so each test moves between screens itself. It takes the Intent a screen started, builds
 * that activity, and hands results back with receiveResult. The helpers open a note's page through
 * its own startAct, fill and save the vote form, and turn a recorded Intent into a built activity.
 * The tests cover liking, voting and commenting on a note and then reading it again, a guest being
 * sent to sign in, releasing a note with a vote from the find tab, the editor surviving a
 * recreate, and the other editor taking a vote into its body.
 */
package com.li.mall.community;

import static com.li.mall.UiTestSupport.find;

import android.support.v4.app.FragmentActivity;
import com.li.mall.activity.AddNewVoteActivity;
import com.li.mall.activity.ReleaseActivity;
import com.li.mall.fragment.EvaluationFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.SunPackageRunner;
import com.li.mall.activity.CommentRichEditActivity;
import com.li.mall.activity.FootballNotesAddActivity;
import com.li.mall.activity.FootballNotesDetailsActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.stub.StubServer;
import com.li.mall.view.rich.RichView;
import com.li.mall.view.rich.view.RichVote;
import sun.bob.pooredit.views.Vote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Football notes (read a note, like it, vote, comment) and releasing a note with a vote.
 */
@RunWith(SunPackageRunner.class)
public class FootballNotesTest {

    /**
     * Replaced in every setUp and stopped in every tearDown, so each test gets its own instance.
     */
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        // This runs before any activity is built, because open and findTab wait for data that only
        // arrives from this server after setup.
        server = StubServer.start().useAsProxy();
        // This is opened again before each test, so every test starts with the gate open.
        butterknife.internal.ClickGate.open();
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    /** A note's page, opened as the app's router opens it (a push, a home page entry). */
    private static FootballNotesDetailsActivity open(String id) throws InterruptedException {
        // This plain Activity is only the launcher. The Intent that startAct starts from it is
        // recorded by its shadow, and next() builds the details page from that Intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FootballNotesDetailsActivity.startAct(home, id);
        FootballNotesDetailsActivity details = (FootballNotesDetailsActivity) next(home);
        // The title view stays empty until the note arrives, so a nonzero length means the page
        // has loaded. Callers can then read the title and the rich body.
        Community.waitFor("the note", () -> ((TextView) details.findViewById(R.id.tev_pic_title)).length() > 0);
        return details;
    }

    /** The first note of the list of the latest released, as the server gives it. */
    @SuppressWarnings("unchecked")
    private static FootballItem newest() throws InterruptedException {
        java.util.concurrent.atomic.AtomicReference<Object> answer = new java.util.concurrent.atomic.AtomicReference<>();
        Object list = Community.send(com.li.mall.server.ServerUtils.getFootballNoteList(1, "", 1, 20, 2, answer::set, answer::set), answer);
        return ((java.util.List<FootballItem>) list).get(0);
    }

    /** Fills the vote form that voteForm starts with title and two options, and saves it. */
    private static AddNewVoteActivity vote(Intent voteForm, String title, String first, String second) {
        // The form is built from the very Intent the screen under test started, so it gets the
        // same extras it would get on a device.
        AddNewVoteActivity form = Robolectric.buildActivity(AddNewVoteActivity.class, voteForm).setup().get();
        ((EditText) form.findViewById(R.id.edit_vote_title)).setText(title);
        // lay_edit holds one row per option. Its first two rows must exist as soon as the form is
        // set up; if one is missing, getChildAt returns null and the next line fails with a
        // NullPointerException.
        ViewGroup options = form.findViewById(R.id.lay_edit);
        ((EditText) options.getChildAt(0).findViewById(R.id.edit_vote_content)).setText(first);
        ((EditText) options.getChildAt(1).findViewById(R.id.edit_vote_content)).setText(second);
        // txt_action saves the form. Callers then read the result code and Intent from the form's
        // shadow and hand them back to the screen that asked.
        Community.tap(form.findViewById(R.id.txt_action));
        return form;
    }

    private static Activity next(Activity from) {
        // This consumes the next Intent that from started. If nothing was started it is null, and
        // classOf fails on it.
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(started), started).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The activity class comes from the Intent's component name, so an Intent without an
            // explicit component fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, which fails the test without adding a
            // checked exception to every caller.
            throw new AssertionError(e);
        }
    }

    @Test
    public void readLikeVoteAndCommentOnANote() throws Exception {
        // The user signs in before the page opens, so the like and the comment are sent to the
        // server. In the guest test the same taps lead to login instead.
        Community.signIn(server, "13800000001");
        FootballNotesDetailsActivity details = open("101");
        assertEquals("周末五人制比赛记录", ((TextView) details.findViewById(R.id.tev_pic_title)).getText().toString());

        TextView likes = details.findViewById(R.id.tv_zan);
        // The first tap raises the label from zero to one.
        Community.tap(details.findViewById(R.id.img_zan));
        assertEquals("1人赞过", likes.getText().toString());
        // A second tap must leave the label at one.
        Community.tap(details.findViewById(R.id.img_zan));
        assertEquals("a note is liked once", "1人赞过", likes.getText().toString());

        // the seeded best note holds a vote of one choice: pick the first answer
        RichVote vote = find(details.findViewById(R.id.richview), RichVote.class);
        ListView answers = vote.findViewById(R.id.list_vote);
        // Marking answer 0 as checked is how the choice is made, and it has to happen before
        // btn_vote is tapped.
        answers.setItemChecked(0, true);
        Community.tap(vote.findViewById(R.id.btn_vote));
        // The vote is only counted once the server answers, so the test polls isVote rather than
        // checking straight after the tap.
        Community.waitFor("the vote", () -> vote.getContent().getIsVote() == 1);
        assertEquals(1, vote.getContent().getAnswer().get(0).getVoteNum());

        // Tapping the content bar starts the comment editor for a result. The test takes the
        // Intent it started, whose type extra must be "football".
        Community.tap(details.findViewById(R.id.content));
        Intent compose = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("football", compose.getStringExtra("type"));
        CommentRichEditActivity editor = Robolectric.buildActivity(CommentRichEditActivity.class, compose).setup().get();
        // The first EditText inside the scroll view is the comment body.
        find(editor.findViewById(R.id.scroll), EditText.class).setText("踢得漂亮");
        Community.tap(editor.findViewById(R.id.img_share));
        // The editor finishes only after the comment is sent, so the result is handed back only
        // after that.
        Community.waitFor("the comment", editor::isFinishing);
        // RESULT_OK with no data is enough to make the details page reload its comments.
        shadowOf(details).receiveResult(compose, Activity.RESULT_OK, null);
        // The adapter count includes the header views. With one header, for example, the count
        // must reach 3 before the wait ends.
        Community.waitFor("the comment list", () -> ((ListView) details.findViewById(R.id.commentList)).getAdapter().getCount()
                > ((ListView) details.findViewById(R.id.commentList)).getHeaderViewsCount() + 1);

        // the server counted the like and the vote: a new reading shows them
        FootballNotesDetailsActivity again = Robolectric.buildActivity(FootballNotesDetailsActivity.class,
                new Intent().putExtra("id", "101")).setup().get();
        // A new activity for the same id fetches the note again, so the like, the comment count
        // and the vote seen below come from the server's records and not from the first screen.
        Community.waitFor("the note", () -> "1人赞过".equals(((TextView) again.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals("(1)", ((TextView) again.findViewById(R.id.tv_comment_num)).getText().toString());
        RichVote counted = find(again.findViewById(R.id.richview), RichVote.class);
        // isVote is 1 and the vote count is 1, the answer given earlier in this test.
        assertEquals(1, counted.getContent().getIsVote());
        assertEquals(1, counted.getContent().getVoteCount());
    }

    @Test
    public void aGuestIsSentToSignInToLikeOrComment() throws Exception {
        // There is no signIn here, so the page is opened by a guest.
        FootballNotesDetailsActivity details = open("101");

        Community.tap(details.findViewById(R.id.img_zan));
        // The like tap is refused: a toast appears and LoginActivity is started.
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The count stays at zero, so the refused tap changed nothing on the page.
        assertEquals("0人赞过", ((TextView) details.findViewById(R.id.tv_zan)).getText().toString());
        // Tapping the comment bar as a guest also leads to LoginActivity, not to the comment
        // editor.
        Community.tap(details.findViewById(R.id.content));
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** The find tab's fragment in its activity, with the first page of notes loaded. */
    private FragmentActivity findTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and idle then runs the work its setup posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EvaluationFragment()).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = host.findViewById(R.id.football_notes_list);
        // Only note rows are counted, not headers or footers. With one header and one footer, for
        // example, the adapter count must reach 4.
        Community.waitFor("the notes", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        return host;
    }

    @Test
    public void releaseANoteFromTheFindTab() throws Exception {
        Community.signIn(server, "13800000002");
        FragmentActivity host = findTab();
        // The fab starts ReleaseActivity for a result. Its Intent is taken from the host's shadow
        // and built by hand.
        Community.tap(host.findViewById(R.id.fab));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ReleaseActivity.class.getName(), intent.getComponent().getClassName());
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();

        Community.tap(release.findViewById(R.id.img_share));
        // Sharing without a title is refused with a toast.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.ed_title)).setText("雨中的比赛");
        // The first EditText in the RichView holds the note's text.
        EditText text = find((RichView) release.findViewById(R.id.richview), EditText.class);
        text.setText("");
        Community.tap(release.findViewById(R.id.img_share));
        // With a title but empty text, sharing still leaves the editor open.
        assertFalse(release.isFinishing());

        text.setText("下雨天也要踢球。");
        // the cursor after the typed text, where the vote goes
        text.setSelection(text.length());
        // a vote from the vote form
        Community.tap(release.findViewById(R.id.add_option));
        // add_option starts the vote form for a result. The same Intent is passed back to
        // receiveResult so the release screen accepts the answer.
        Intent voteForm = shadowOf(release).getNextStartedActivityForResult().intent;
        AddNewVoteActivity form = vote(voteForm, "还踢吗？", "踢", "不踢");
        assertTrue(form.isFinishing());
        // The form's own result code and Intent are handed back, and the release screen inserts a
        // RichVote from them.
        shadowOf(release).receiveResult(voteForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("还踢吗？", ((TextView) find((RichView) release.findViewById(R.id.richview), RichVote.class).findViewById(R.id.tev_title)).getText().toString());

        Community.tap(release.findViewById(R.id.img_share));
        // The success dialog has to be confirmed before the editor finishes with RESULT_OK.
        assertTrue(Community.click(Community.dialogWith("提交成功！").getWindow().getDecorView(), "确定"));
        assertTrue(release.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

        // the new note heads the list of the latest released
        Community.tap(host.findViewById(R.id.football_notes_tab_release));
        ListView list = host.findViewById(R.id.football_notes_list);
        // The new note must be the first item after the headers, with its title matching the one
        // typed above.
        Community.waitFor("the new note", () -> list.getAdapter().getCount() > list.getHeaderViewsCount()
                && "雨中的比赛".equals(((FootballItem) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle()));
        FootballItem note = (FootballItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        // Content block 0 is the typed text and block 1 is the vote, which has its title and two
        // answers.
        assertEquals("下雨天也要踢球。", note.getContent().get(0).getContent());
        assertEquals("还踢吗？", note.getContent().get(1).getTitle());
        assertEquals(2, note.getContent().get(1).getAnswer().size());
    }

    @Test
    public void aNoteBeingEditedStaysInTheEditorWhenTheScreenTurns() {
        // The note is built straight from JSON with a single content block, so no server is
        // needed.
        FootballItem note = new com.google.gson.Gson().fromJson(
                "{\"id\":\"7\",\"title\":\"雨战\",\"content\":[{\"type\":1,\"content\":\"下雨天也要踢球。\"}]}", FootballItem.class);
        ReleaseActivity.editFootball(Robolectric.buildActivity(Activity.class).setup().get(), note);
        // This ReleaseActivity is built with a default Intent, not the one editFootball started,
        // and is then recreated. The assertion requires the body text to survive both.
        ReleaseActivity turned = Robolectric.buildActivity(ReleaseActivity.class).setup().recreate().get();
        assertEquals("下雨天也要踢球。", find((RichView) turned.findViewById(R.id.richview), EditText.class).getText().toString());
    }

    @Test
    public void theNoteEditorPutsAVoteFromTheVoteFormIntoItsBody() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FootballNotesAddActivity.startAct(home);
        FootballNotesAddActivity editor = (FootballNotesAddActivity) next(home);
        // btn_addvote starts the vote form for a result.
        Community.tap(editor.findViewById(R.id.btn_addvote));
        Intent voteForm = shadowOf(editor).getNextStartedActivityForResult().intent;
        AddNewVoteActivity form = vote(voteForm, "谁会赢？", "主队", "客队");
        // Handing the form's result back inserts a Vote view into the pooredit body.
        shadowOf(editor).receiveResult(voteForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        Vote vote = find(editor.findViewById(R.id.pooredit_content), Vote.class);
        // The title is looked up with the library's own resource id, because the view comes from
        // the pooredit library.
        assertEquals("谁会赢？", ((TextView) vote.findViewById(sun.bob.pooredit.R.id.tev_title)).getText().toString());
    }
}
