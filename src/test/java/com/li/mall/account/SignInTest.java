/*
 * Drives LoginActivity against a stub server and checks what a sign-in leaves behind: DBManager's
 * stored state, the latest toast and the LoginChangeEvent posts collected from EventBus. Each test
 * starts its own stub in setUp and stops it in tearDown, so codes and users recorded in one test
 * are gone in the next. The success path must ask for the SMS code first and then read it back
 * from the stub, since the code is only known once the stub has issued it.
 */
package com.li.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.activity.LoginActivity;
import com.li.mall.dao.DBManager;
import com.li.mall.event.LoginChangeEvent;
import com.li.mall.stub.StubServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Signing in with the mobile number and the SMS code; signing out from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    private static final String MOBILE = "13912345678";

    private StubServer server;
    /**
     * Filled by onEvent; JUnit makes a new instance for each test, so the count in one test never
     * includes another test's events.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = StubServer.start().useAsProxy();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering first means nothing posted during cleanUp reaches this list.
        EventBus.getDefault().unregister(this);
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    @Subscribe
    public void onEvent(LoginChangeEvent event) {
        events.add(event);
    }

    @Test
    public void smsCodeSignsInAndClosesTheScreen() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        TextView getCode = login.findViewById(R.id.txt_getValidCode);
        ((EditText) login.findViewById(R.id.txt_phone)).setText(MOBILE);
        getCode.performClick();
        // The stub records the code it sent for the number, so a non-null code means the request
        // reached it.
        Server.waitFor("the SMS code", () -> server.shop().captchaOf(MOBILE) != null);
        // Real time passes here so that work posted from other threads reaches the main looper
        // before idle() runs it, which makes the countdown's effect on the button visible.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the code is not asked for again during the countdown", getCode.isClickable());

        ((EditText) login.findViewById(R.id.txt_validCode)).setText(server.shop().captchaOf(MOBILE));
        login.findViewById(R.id.txt_login).performClick();
        // The screen finishing marks a successful sign-in; the checks below read what it stored.
        Server.waitFor("the sign-in", login::isFinishing);

        DBManager db = DBManager.getInstance();
        assertTrue(db.isLogined());
        assertEquals(MOBILE, db.getMobile());
        assertEquals(MOBILE, db.getUser().getMobile());
        assertEquals(1, db.getIsLoginFirst());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // One sign-in must post exactly one LoginChangeEvent.
        assertEquals(1, events.size());
    }

    @Test
    public void wrongCodeOrNumberKeepsTheUserOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_phone)).setText("1391234");
        login.findViewById(R.id.txt_getValidCode).performClick();
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.shop().captchaOf("1391234"));

        ((EditText) login.findViewById(R.id.txt_phone)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.txt_validCode)).setText("000000");
        login.findViewById(R.id.txt_login).performClick();
        // String.valueOf turns a missing toast into "null", so the comparison can run safely
        // before any toast exists.
        Server.waitFor("the refusal", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertTrue("the user may try again", login.findViewById(R.id.txt_login).isClickable());
        assertFalse(DBManager.getInstance().isLogined());
        assertTrue(events.isEmpty());
    }
}
