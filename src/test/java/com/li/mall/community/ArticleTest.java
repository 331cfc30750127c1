/*
 * Exercises ArticleTwoActivity against a stub server. It covers the page's web view, the like
 * count, posting comments through CommentRichEditActivity and turning their order, and what a
 * guest or an empty comment gets. open builds the page from the exact intent that
 * ArticleTwoActivity.startActivity produces. comment runs the editor as its own activity and then
 * hands the editor's result back to the page, as the platform would. Tests that sign in each use a
 * different number, and the second open in the first test reads back what the stub kept.
 */
package com.li.mall.community;

import static com.li.mall.UiTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.activity.ArticleTwoActivity;
import com.li.mall.activity.CommentRichEditActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Articles: an article's page (its web page, likes, comments in either order) and commenting.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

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

    /** The article page as the home page's router opens it. */
    private ArticleTwoActivity open(String id) throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleTwoActivity.startActivity(home, id);
        // The router's intent is captured, not launched, so the page is built with exactly the
        // extras the router set.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ArticleTwoActivity article = Robolectric.buildActivity(ArticleTwoActivity.class, intent).setup().get();
        // An empty like count means the article's data has not arrived yet.
        Community.waitFor("the article", () -> ((TextView) article.findViewById(R.id.tv_zan)).length() > 0);
        return article;
    }

    private static int comments(ListView list) {
        // Once a ListView has header or footer views, its adapter's count includes those rows: a
        // count of 4 with one header and one footer leaves 2 comments.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void comment(ArticleTwoActivity article, String text) throws InterruptedException {
        Community.tap(article.findViewById(R.id.content));
        // receiveResult at the end returns RESULT_OK for this same intent, which is how the page
        // learns that a comment was posted.
        Intent compose = shadowOf(article).getNextStartedActivityForResult().intent;
        assertEquals("articles", compose.getStringExtra("type"));
        CommentRichEditActivity editor = Robolectric.buildActivity(CommentRichEditActivity.class, compose).setup().get();
        // The editor's text field is found by type inside its scroll view.
        find(editor.findViewById(R.id.scroll), EditText.class).setText(text);
        Community.tap(editor.findViewById(R.id.img_share));
        // The editor finishing is the sign that the stub accepted the comment.
        Community.waitFor("the comment", editor::isFinishing);
        shadowOf(article).receiveResult(compose, Activity.RESULT_OK, null);
    }

    @Test
    public void readLikeAndCommentOnAnArticle() throws Exception {
        // Signing in comes first, since a guest's like tap only leads to the sign-in screen, as
        // aGuestIsSentToSignIn shows.
        Community.signIn(server, "13800000021");
        ArticleTwoActivity article = open("1");
        assertEquals("http://www.mall.example/articles/1", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("0人赞过", ((TextView) article.findViewById(R.id.tv_zan)).getText().toString());
        Community.tap(article.findViewById(R.id.img_zan));
        // The count reads 1 straight after the tap, with no wait.
        assertEquals("1人赞过", ((TextView) article.findViewById(R.id.tv_zan)).getText().toString());

        ListView list = article.findViewById(R.id.articleList);
        comment(article, "第一条评论");
        Community.waitFor("the first comment", () -> comments(list) == 1);
        comment(article, "第二条评论");
        Community.waitFor("the second comment", () -> comments(list) == 2);

        // the newest first, once the order is turned
        Community.tap(article.findViewById(R.id.text_order));
        // Index getHeaderViewsCount() is the first comment row; after the turn, it must hold the
        // second comment.
        Community.waitFor("the turned order", () -> comments(list) == 2
                && ((com.li.mall.bean.CommentList) list.getAdapter().getItem(list.getHeaderViewsCount())).getContent().startsWith("第二条评论"));

        // a new visit shows what the server kept
        ArticleTwoActivity again = open("1");
        Community.waitFor("the kept like", () -> "1人赞过".contentEquals(((TextView) again.findViewById(R.id.tv_zan)).getText()));
        assertEquals("(2)", ((TextView) again.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    public void aGuestIsSentToSignIn() throws Exception {
        ArticleTwoActivity article = open("1");
        Community.tap(article.findViewById(R.id.img_zan));
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the tap starts LoginActivity and leaves the like count at 0.
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0人赞过", ((TextView) article.findViewById(R.id.tv_zan)).getText().toString());
    }

    @Test
    public void aCommentTheServerRefusesKeepsTheEditorOpenWithItsReason() throws Exception {
        Community.signIn(server, "13800000022");
        ArticleTwoActivity article = open("1");
        Community.tap(article.findViewById(R.id.content));
        Intent compose = shadowOf(article).getNextStartedActivityForResult().intent;
        CommentRichEditActivity editor = Robolectric.buildActivity(CommentRichEditActivity.class, compose).setup().get();
        // nothing written
        Community.tap(editor.findViewById(R.id.img_share));
        Community.waitFor("the refusal", () -> "请填写评论内容".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The editor stays open so the user can write something and send it again.
        assertEquals(false, editor.isFinishing());
    }
}
