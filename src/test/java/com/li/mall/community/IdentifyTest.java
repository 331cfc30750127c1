/*
 * Drives the identify screens under Robolectric against a stub server that is started before each
 * test and stopped after it. One test opens a request through startAct, builds the page from the
 * recorded Intent, and sends a comment through the rich editor whose result is handed back.
 * Another works from the find tab's identify page. As a guest it is sent to login, and after
 * signing in it fills the apply form, passes the minimum-photo check with PNG files written to the
 * cache directory, confirms the success dialog, and checks that the refreshed list shows the new
 * request first. RecyclerView rows are only counted after a forced measure and layout.
 */
package com.li.mall.community;

import static com.li.mall.UiTestSupport.find;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import com.li.mall.activity.IdentifyApplyActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.fragment.EvaluationFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.activity.CommentRichEditActivity;
import com.li.mall.activity.IdentifyDetail2Activity;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Identify requests: a request's page and its comments, and asking for a new identification
 * with photos.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        // This must run before any activity is built, since every screen here waits for data from
        // the stub.
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    @Test
    public void openARequestAndCommentOnIt() throws Exception {
        // The user signs in first, so the comment is posted and not refused.
        Community.signIn(server, "13800000011");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IdentifyDetail2Activity.startAct(home, "1");
        Intent open = shadowOf(home).getNextStartedActivity();
        IdentifyDetail2Activity detail = Robolectric.buildActivity(IdentifyDetail2Activity.class, open).setup().get();
        // getText returns a CharSequence, so contentEquals compares the text without converting it
        // to a String.
        Community.waitFor("the request", () -> "球衣真假鉴定".contentEquals(((TextView) detail.findViewById(R.id.txt_item_name)).getText()));

        Community.tap(detail.findViewById(R.id.content));
        Intent compose = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The identify page starts the same comment editor as a football note, with type
        // "identify".
        assertEquals("identify", compose.getStringExtra("type"));
        CommentRichEditActivity editor = Robolectric.buildActivity(CommentRichEditActivity.class, compose).setup().get();
        find(editor.findViewById(R.id.scroll), EditText.class).setText("做工是正品的");
        Community.tap(editor.findViewById(R.id.img_share));
        // The result is handed back only once the editor has finished, that is, once the comment
        // was sent.
        Community.waitFor("the comment", editor::isFinishing);
        shadowOf(detail).receiveResult(compose, Activity.RESULT_OK, null);
        ListView comments = detail.findViewById(R.id.commentList);
        // The wait ends once there are more adapter rows than headers and footers together.
        Community.waitFor("the comment in the list", () -> comments.getAdapter().getCount() > comments.getHeaderViewsCount() + comments.getFooterViewsCount());
    }

    /** The find tab turned to its identify page, with the list loaded and laid out. */
    private FragmentActivity identifyTab(int atLeast) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and idle runs its posted work. Only then can
        // rb_identify be found and tapped.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EvaluationFragment()).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Switching to the identify page posts more work, so the looper is idled a second time.
        Community.tap(host.findViewById(R.id.rb_identify));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.iRecyclerView);
        // cells lays the list out on each poll, so rows that arrive later are counted too.
        Community.waitFor("the requests", () -> cells(list).size() >= atLeast);
        return host;
    }

    private static ArrayList<TextView> cells(RecyclerView list) {
        // Without a forced measure and layout, the RecyclerView creates no child views here. Only
        // the rows that fit 720 by 2000 pixels are counted, so an atLeast larger than that can
        // never be met.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        ArrayList<TextView> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without txt_identify_title are skipped and do not count.
            TextView title = list.getChildAt(i).findViewById(R.id.txt_identify_title);
            if (title != null) {
                titles.add(title);
            }
        }
        return titles;
    }

    private static View cellTitled(RecyclerView list, String title) {
        for (TextView cell : cells(list)) {
            if (title.contentEquals(cell.getText())) {
                View row = cell;
                while (row.getParent() != list) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    /** A photo as the gallery hands it back: a path on the phone. */
    private static String photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 by 40 bitmap filled with one colour is enough for the form. It is saved as PNG to
        // the cache directory, and its path is returned the way the gallery returns one.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void askForAnIdentificationWithPhotos() throws Exception {
        // The list needs only one row here, and the user is not signed in yet.
        FragmentActivity host = identifyTab(1);
        Community.tap(host.findViewById(R.id.lay_apply_identify));
        // As a guest, the apply tap shows the login toast and starts LoginActivity.
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Community.signIn(server, "13800000012");
        Community.tap(host.findViewById(R.id.lay_apply_identify));
        // After signing in, the same tap starts IdentifyApplyActivity for a result.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        IdentifyApplyActivity apply = Robolectric.buildActivity(IdentifyApplyActivity.class, intent).setup().get();
        ((EditText) apply.findViewById(R.id.tev_identify_id)).setText("球鞋鉴定");
        ((EditText) apply.findViewById(R.id.tev_identify_content)).setText("网上买的，请帮忙看看");
        Community.tap(apply.findViewById(R.id.txt_action));
        // With title and text but no photos, the apply form refuses with a toast and stays open.
        assertEquals("图片不能少于4张", ShadowToast.getTextOfLatestToast());

        ArrayList<String> photos = new ArrayList<>();
        // The loop writes exactly four files, shoe1.png to shoe4.png, to meet the minimum.
        for (int i = 1; i <= 4; i++) {
            photos.add(photo("shoe" + i + ".png"));
        }
        // the gallery's answer, as PhotoSelectAdapter asked for it
        shadowOf(apply).receiveResult(galleryRequest(apply), Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", photos));
        // With four photos the form is sent, and the success dialog has to be confirmed before it
        // finishes.
        Community.tap(apply.findViewById(R.id.txt_action));
        assertTrue(Community.click(Community.dialogWith("提交成功！").getWindow().getDecorView(), "确定"));
        assertTrue(apply.isFinishing());

        // back on the list, which refreshes: the new request comes first
        shadowOf(host).receiveResult(intent, shadowOf(apply).getResultCode(), null);
        RecyclerView recycler = host.findViewById(R.id.iRecyclerView);
        // The list must show exactly two rows, the seeded request and the new one, with the new
        // one at index 0.
        Community.waitFor("the new request", () -> cells(recycler).size() == 2);
        assertEquals("球鞋鉴定", cells(recycler).get(0).getText().toString());
    }

    /** Opens the photo picker from the first grid cell and returns the Intent it started. */
    private static Intent galleryRequest(IdentifyApplyActivity apply) {
        android.widget.GridView grid = apply.findViewById(R.id.grid_photo);
        // getView with a null convertView inflates a new first cell. Tapping its image starts the
        // picker for a result on apply.
        View cell = grid.getAdapter().getView(0, null, grid);
        Community.tap(cell.findViewById(R.id.img_photo));
        // The picker's Intent is returned so that receiveResult can match the answer to this
        // request.
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        return picker;
    }
}
