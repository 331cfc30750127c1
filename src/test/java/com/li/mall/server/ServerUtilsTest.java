package com.li.mall.server;

import static com.li.mall.UiTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.li.mall.LiMallApplication;
import com.li.mall.bean.LmAction;
import com.li.mall.bean.LmRedPacket;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * ServerUtils' requests go through LiMallApplication's queue to the stand-in backend and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerUtilsTest {

    private static final String MOBILE = "13800000000";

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
    public void replyComesBackAsTheNamedBean() throws Exception {
        // The id, target type and first target key set here are what the parsed LmAction must
        // echo.
        server.shop().setEvent("7", "新品上架", "http://images.cdn.example/image/banner/a.jpg", 1, "10");
        AtomicReference<Object> answer = new AtomicReference<>();
        LmAction action = (LmAction) send(ServerUtils.getAction(answer::set, answer::set), answer);
        assertEquals("7", action.getEventid());
        assertEquals(1, action.getEventtargetype());
        assertEquals("10", action.getEventtargekey1());
    }

    @Test
    public void serverFailureReachesTheCallerWithItsMessage() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        Object error = send(ServerUtils.loginNByMobile("dsn-1", MOBILE, "000000", answer::set, answer::set), answer);
        assertEquals("验证码错误", ((MyVolleyError) error).getMessage());
    }

    @Test
    public void savedUserDecidesTokenAndSignIn() throws Exception {
        DBManager db = DBManager.getInstance();
        AtomicReference<Object> answer = new AtomicReference<>();
        // Logging in by device serial alone yields a user with a token which, as asserted below,
        // is not a sign-in.
        LmUser device = (LmUser) send(ServerUtils.loginNByDsn("dsn-1", answer::set, answer::set), answer);
        db.saveUser(device);
        assertEquals(device.getToken(), db.getUserToken());
        assertFalse("a device login is no sign-in", db.isLogined());

        // A fresh reference is needed for each request, because send stops waiting as soon as the
        // reference is non-null and would otherwise return the previous answer at once.
        answer = new AtomicReference<>();
        send(ServerUtils.sendNMobileCaptcha(MOBILE, answer::set, answer::set), answer);
        answer = new AtomicReference<>();
        LmUser user = (LmUser) send(ServerUtils.loginNByMobile("dsn-1", MOBILE, server.shop().captchaOf(MOBILE), answer::set, answer::set), answer);
        db.saveUser(user);
        assertTrue(db.isLogined());
        assertEquals(MOBILE, db.getUser().getMobile());

        // the saved token signs the next request: the first sign-in's red packet, once
        answer = new AtomicReference<>();
        // The first sign-in's flag asks for a packet expected to hold two coupons. A second ask
        // with flag 1 gets a plain ArrayList back instead of an LmRedPacket.
        LmRedPacket packet = (LmRedPacket) send(ServerUtils.getRedPacket(user.getIsLoginFirst(), answer::set, answer::set), answer);
        assertEquals(2, packet.getCoupon().size());
        answer = new AtomicReference<>();
        assertTrue(send(ServerUtils.getRedPacket(1, answer::set, answer::set), answer) instanceof ArrayList);

        // Saving null signs out, and the token then reads back as an empty string, not null.
        db.saveUser(null);
        assertEquals("", db.getUserToken());
        assertFalse(db.isLogined());
    }
}
