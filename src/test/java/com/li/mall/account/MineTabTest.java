/*
 * Drives the Mine tab and the account screens it leads to, each built directly with Robolectric
 * against a StubServer made the app's proxy. Phone state, storage, location and camera permissions
 * are granted up front. Tests sign users in through Server.signIn, often with several mobiles in
 * one test so that one user owns data another sees. They also seed the shop's account and
 * community data directly. Answers arrive asynchronously, so each check of loaded data first waits
 * on a condition. Started activities are read off the shadow with nextStarted and, where the next
 * screen matters, built from that intent.
 */
package com.li.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.MainActivity;
import com.li.mall.activity.MineInfoActivity;
import com.li.mall.activity.MineNewCollectionActivity;
import com.li.mall.activity.MinePublishActivity;
import com.li.mall.activity.MyRewardListActivity;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.activity.RewardQuestionActivity;
import com.li.mall.activity.SettingActivity;
import com.li.mall.bean.LmUser;
import com.li.mall.bean.MyCommentList;
import com.li.mall.dao.DBManager;
import com.li.mall.fragment.MineArticleFragment;
import com.li.mall.fragment.MyCommentFragment;
import com.li.mall.fragment.MyReplyCommentFragment;
import com.li.mall.gallery.GalleryActivity;
import com.li.mall.server.ServerUtils;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Mine tab, signing out from it, my info, settings, customer service, my collection,
 * rewards, my publications.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * Some tests also sign in 13800000001 as a second user owning data this one sees.
     */
    private static final String MOBILE = "13912345678";

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start().useAsProxy();
        // Granted up front, so screens find these permissions held and do not stop at a request.
        shadowOf(LiMallApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    /**
     * Builds MainActivity and switches to the Mine tab; idling the main looper runs the work the
     * tab switch posted.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Pops the next started intent from the activity's shadow, so a second call sees the one
     * after; null when nothing was started.
     */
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
    public void nicknameIsSetOnceAndATakenOneIsRefused() throws Exception {
        // Another user takes the nickname first, so it is already taken when MOBILE asks for it.
        Server.signIn(server, "13800000001");
        MineInfoActivity other = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        setNickname(other, "前锋小张");
        Server.waitFor("the answer", () -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Once the nickname is set, its next-arrow is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.img_name_next).getVisibility());

        Server.signIn(server, MOBILE);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals(MOBILE, text(info, R.id.phone_number));
        setNickname(info, "前锋小张");
        Server.waitFor("the refusal", () -> "该昵称已被占用，换一个试试吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused name is not shown; the field stays empty.
        assertEquals("", text(info, R.id.txt_name));

        setNickname(info, "门将老王");
        Server.waitFor("the answer", () -> "门将老王".equals(text(info, R.id.txt_name)));
        // The accepted nickname is also written to the user kept on the phone.
        assertEquals("门将老王", DBManager.getInstance().getUser().getNickname());
        info.findViewById(R.id.txt_name).performClick();
        // With a nickname set, tapping the name opens no new dialog.
        assertFalse("a nickname is set once", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Taps the name and idles the looper so the nickname dialog is shown, then types the name and
     * confirms; it does not wait for the answer.
     */
    private static void setNickname(MineInfoActivity info, String nickname) {
        info.findViewById(R.id.txt_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickName)).setText(nickname);
        dialog.findViewById(R.id.txt_ok).performClick();
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndBirthdayPicked() throws Exception {
        Server.signIn(server, MOBILE);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        info.findViewById(R.id.lay_avatar).performClick();
        Intent gallery = nextStarted(info);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery is asked for at most one picture, which its action text shows as 完成(0/1)
        // before any is chosen.
        assertEquals(1, gallery.getIntExtra("maxNum", 0));
        GalleryActivity album = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        assertEquals("完成(0/1)", text(album, R.id.txt_action));

        File picture = new File(info.getCacheDir(), "me.png");
        // Writes a real 40×40 PNG with the JVM's ImageIO, so the path handed back points at a
        // readable image file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // Hands the path back as the gallery's imageList result, which leads to the avatar upload
        // waited for next.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", chosen));
        Server.waitFor("the new avatar", () -> DBManager.getInstance().getUser().getAvatar() != null);
        String avatar = DBManager.getInstance().getUser().getAvatar();
        // The avatar value, turned into an upload key for the avatar file type, finds the uploaded
        // picture in the server's image store.
        assertNotNull("the picture is in the image store", server.imageStore().file(com.li.mall.util.FileUtils.getUploadKey(com.li.mall.util.FileUtils.FileType.TYPE_IMAGE_AVATAR, avatar)));

        info.findViewById(R.id.birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Server.waitFor("the birthday", () -> !text(info, R.id.birthday).isEmpty());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(info, R.id.birthday));
    }

    @Test
    public void rewardsShowTheBalanceAndHowToEarnThem() throws Exception {
        LmUser user = Server.signIn(server, MOBILE);
        // One reward of 12.5 with true and one of 3 with false: the screen shows 12.50 as the
        // balance, 3.00 as not yet credited and 15.50 in the red total.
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
        // The withdraw button answers with a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        rewards.findViewById(R.id.txt_ask).performClick();
        Intent ask = nextStarted(rewards);
        assertEquals(RewardQuestionActivity.class.getName(), ask.getComponent().getClassName());
        RewardQuestionActivity question = Robolectric.buildActivity(RewardQuestionActivity.class, ask).setup().get();
        android.webkit.WebView web = question.findViewById(R.id.web);
        Server.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The question page loads a fixed image URL into its WebView.
        assertEquals("http://images.cdn.example/bounty/question.png", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void rewardsNeedASignedInUser() throws Exception {
        MyRewardListActivity rewards = Robolectric.buildActivity(MyRewardListActivity.class).setup().get();
        // Without a signed-in user the reward request fails with the generic error toast, and no
        // amounts in 元 are shown.
        Server.waitFor("the refusal", () -> "服务器跑到火星去了~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(text(rewards, R.id.txt_red).contains("元"));
    }

    @Test
    public void mineTabShowsTheAccountAndSignsOut() throws Exception {
        LmUser user = Server.signIn(server, MOBILE);
        MainActivity main = mineTab();
        // The coupon count, member level and version are filled in as their answers arrive, so
        // each is waited for on its own.
        Server.waitFor("the coupon count", () -> text(main, R.id.txt_mine_favor).contains("张可用"));
        Server.waitFor("the level", () -> "青铜会员".equals(text(main, R.id.txt_level_name)));
        Server.waitFor("the version", () -> "更新版本(1.0)".equals(text(main, R.id.txt_update)));
        assertEquals(View.GONE, main.findViewById(R.id.txt_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_loginOut).getVisibility());

        main.findViewById(R.id.lay_publish).performClick();
        assertEquals(MinePublishActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.txt_loginOut).performClick();
        Server.click(ShadowDialog.getLatestDialog(), "确定");
        Server.waitFor("the sign-out", () -> "退出登录成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After signing out the phone keeps no signed-in user, the tab offers sign-in again, and
        // the token kept is no longer the user's.
        assertFalse(DBManager.getInstance().isLogined());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_loginOut).getVisibility());
        assertFalse("the old token is no more the user's", user.getToken().equals(DBManager.getInstance().getUserToken()));
    }

    @Test
    public void customerServiceOpensForASignedInUserAndTheCallDialogDials() throws Exception {
        Server.signIn(server, MOBILE);
        MainActivity main = mineTab();
        main.findViewById(R.id.lay_tel).performClick();
        // For a signed-in user the service entry toasts that there is no online service and asks
        // for no sign-in.
        assertEquals("小二：此处没有在线客服服务", ShadowToast.getTextOfLatestToast());
        assertNull("no sign-in asked", nextStarted(main));

        // The call dialog is opened directly; its 确定 starts a dial intent for the service number,
        // with the space after tel: included.
        com.li.mall.util.DialogUtils.CallServiceDialog(main);
        Server.click(ShadowDialog.getLatestDialog(), "确定");
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel: 13000000000", dial.getDataString());
    }

    @Test
    public void signedOutUserIsSentToSignIn() throws Exception {
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_login).getVisibility());
        // Signed out, the collection entry toasts a request to sign in and opens LoginActivity;
        // the service entry opens it as well.
        main.findViewById(R.id.txt_collection).performClick();
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.lay_tel).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void collectionListsTheFollowedProducts() throws Exception {
        Server.signIn(server, MOBILE);
        AtomicReference<Object> answer = new AtomicReference<>();
        // The success listener sets a marker string, so the wait ends on success as well as on an
        // error.
        LiMallApplication.addRequest(ServerUtils.followNProduct(4, r -> answer.set("ok"), answer::set));
        Server.waitFor("the follow", () -> answer.get() != null);

        MineNewCollectionActivity collection = Robolectric.buildActivity(MineNewCollectionActivity.class).setup().get();
        ListView list = collection.findViewById(R.id.list_product_collection);
        Server.waitFor("the list", () -> Server.row(list, "主场球衣") != null);
        assertNotNull(Server.row(list, "销量:40"));
        // Clicking the row opens ProductInfoActivity with the followed product's id, 4.
        list.performItemClick(Server.row(list, "主场球衣"), 1, 1);
        Intent product = nextStarted(collection);
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(4, product.getIntExtra("productId", 0));
    }

    @Test
    public void publicationsListMyCommentsAndTheRepliesToThem() throws Exception {
        // Three comments on article 101: 13800000001's own comment, MOBILE's reply 同意 to it, and
        // 13800000001's answer 谢谢支持 quoting that reply. The last sign-in leaves 13800000001 as the
        // user whose publications are shown.
        Server.signIn(server, "13800000001");
        String myComment = comment("这场比赛太精彩了", "0");
        Server.signIn(server, MOBILE);
        String reply = comment("同意", myComment);
        LmUser me = Server.signIn(server, "13800000001");
        comment("谢谢支持", reply);
        // An article by the same user, added on the server directly.
        server.shop().community.addArticle(me.getId(), "我的球鞋评测", "抓地与包裹");
        MinePublishActivity publish = Robolectric.buildActivity(MinePublishActivity.class).setup().get();
        // Each tab is a fragment already attached by setup(); its list is looked up in that
        // fragment's own view.
        ListView comments = fragmentList(publish, MyCommentFragment.class, R.id.photo_list);
        ListView replies = fragmentList(publish, MyReplyCommentFragment.class, R.id.photo_list);
        ListView articles = fragmentList(publish, MineArticleFragment.class, R.id.listView);
        Server.waitFor("my comments", () -> Server.row(comments, "这场比赛太精彩了") != null);
        Server.waitFor("the replies to me", () -> Server.row(replies, "同意") != null);
        Server.waitFor("my articles", () -> Server.row(articles, "我的球鞋评测") != null);
        // No list request failed with the generic error toast.
        assertFalse(ShadowToast.showedToast("服务器跑到火星去了~"));
        assertNotNull(Server.row(comments, "周末五人制比赛记录"));
        // MOBILE's reply 同意 belongs to the replies list, never to my comments.
        for (int i = 0; i < comments.getCount(); i++) {
            Object item = comments.getItemAtPosition(i);
            assertFalse("a reply to me is no comment of mine", item instanceof MyCommentList && "同意".equals(((MyCommentList) item).getContent()));
        }
        View quote = Server.row(comments, "这场比赛太精彩了").findViewById(R.id.ll_parent);
        // A comment with parentId "0" quotes nothing, so its quote box is hidden, the 展开 box
        // inside it included.
        assertEquals(View.GONE, quote.getVisibility());
        assertNotNull("a comment quoting nothing hides the 展开 box with the quote", quote.findViewById(R.id.cbx_show));
        View quoting = Server.row(comments, "谢谢支持");
        // 谢谢支持 quotes 同意, so its quote box shows; expanding it turns the box's text to 收起 and
        // shows the rich-text quote.
        assertEquals(View.VISIBLE, quoting.findViewById(R.id.ll_parent).getVisibility());
        CheckBox expand = quoting.findViewById(R.id.cbx_show);
        expand.performClick();
        assertEquals("收起", expand.getText().toString());
        assertEquals(View.VISIBLE, quoting.findViewById(R.id.rich_show).getVisibility());
    }

    /** Sends the signed-in user's comment on article 101 (parentId "0" quotes none) and returns its id. */
    private static String comment(String content, String parentId) {
        AtomicReference<Object> answer = new AtomicReference<>();
        Object sent = Server.send(ServerUtils.createComment("101", content, parentId, answer::set, answer::set), answer);
        // On success send returns the raw JSON answer as a string, and the new comment's id is
        // read from it; an error answer fails the String cast.
        return new com.google.gson.JsonParser().parse((String) sent).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Finds the first attached support fragment of the given type and returns the list with the
     * given id from its view; fails when no such fragment is attached.
     */
    private static ListView fragmentList(MinePublishActivity publish, Class<?> type, int list) {
        for (android.support.v4.app.Fragment fragment : publish.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(list);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
