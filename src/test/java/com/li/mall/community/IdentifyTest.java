package com.li.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * J29 identify requests: a request's page and its comments, and asking for a new identification
 * with photos.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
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

    @Test
    public void openARequestAndCommentOnIt() throws Exception {
        Community.signIn(server, "13800000011");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IdentifyDetail2Activity.startAct(home, "1");
        Intent open = shadowOf(home).getNextStartedActivity();
        IdentifyDetail2Activity detail = Robolectric.buildActivity(IdentifyDetail2Activity.class, open).setup().get();
        Community.waitFor("the request", () -> "球衣真假鉴定".contentEquals(((TextView) detail.findViewById(R.id.txt_item_name)).getText()));

        Community.tap(detail.findViewById(R.id.content));
        Intent compose = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("identify", compose.getStringExtra("type"));
        CommentRichEditActivity editor = Robolectric.buildActivity(CommentRichEditActivity.class, compose).setup().get();
        find(editor.findViewById(R.id.scroll), EditText.class).setText("做工是正品的");
        Community.tap(editor.findViewById(R.id.img_share));
        Community.waitFor("the comment", editor::isFinishing);
        shadowOf(detail).receiveResult(compose, Activity.RESULT_OK, null);
        ListView comments = detail.findViewById(R.id.commentList);
        Community.waitFor("the comment in the list", () -> comments.getAdapter().getCount() > comments.getHeaderViewsCount() + comments.getFooterViewsCount());
    }
}
