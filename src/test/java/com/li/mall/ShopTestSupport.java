package com.li.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.li.mall.bean.LmAddress;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.server.ServerUtils;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The stand-in backend for the order tests, a signed-in user, and the steps a user took before the
 * screen under test (through the app's own ServerUtils calls).
 */
public abstract class ShopTestSupport {

    protected static final String MOBILE = "13900000000";

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        com.li.mall.host.PendingRequests.cancel();
        server.stop();
    }

    /** Idles the main looper until done holds (replies arrive on it), or fails after 10 s. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out " + done);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the reply to a request made with answer::set as both listeners. */
    protected static Object reply(Request request, AtomicReference<Object> answer) {
        LiMallApplication.addRequest(request);
        await(() -> answer.get() != null);
        return answer.get();
    }

    /** Signs a user in by mobile, as the login screen does, and keeps them on the phone. */
    protected LmUser signIn() {
        AtomicReference<Object> answer = new AtomicReference<>();
        reply(ServerUtils.sendNMobileCaptcha(MOBILE, answer::set, answer::set), answer);
        answer = new AtomicReference<>();
        LmUser user = (LmUser) reply(ServerUtils.loginNByMobile("dsn-b", MOBILE, server.shop().captchaOf(MOBILE), answer::set, answer::set), answer);
        assertNotNull(user.getToken());
        DBManager.getInstance().saveUser(user);
        return user;
    }

    protected void addAddress(String consignee) {
        LmAddress address = new LmAddress();
        address.setConsignee(consignee);
        address.setPhone(MOBILE);
        address.setRegion("广东省深圳市南山区");
        address.setRegionId(3);
        address.setAddress("科技园1号");
        AtomicReference<Object> answer = new AtomicReference<>();
        reply(ServerUtils.addNAddress(address, answer::set, answer::set), answer);
    }

    protected void addToCart(int productId, int quantity) {
        Map<String, Object> params = new HashMap<>();
        params.put("quantity", quantity);
        params.put("units", new ArrayList<>());
        AtomicReference<Object> answer = new AtomicReference<>();
        reply(ServerUtils.addNShoppingCart(productId, params, added -> answer.set("added"), answer::set), answer);
    }

    /** An order of one product, as the buy-now settlement makes it, to the usual address. */
    protected LmOrder order(int productId, int quantity) {
        AtomicReference<Object> answer = new AtomicReference<>();
        LmAddress address = (LmAddress) reply(ServerUtils.getNUsualAddress(answer::set, answer::set), answer);
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", productId);
        params.put("quantity", quantity);
        params.put("userAddressId", address.getId());
        params.put("expressType", 0);
        params.put("couponid", "");
        answer = new AtomicReference<>();
        return (LmOrder) reply(ServerUtils.createNOrder(params, answer::set, answer::set), answer);
    }

    /** The texts of the activity's visible text views. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    /** The text view under view that shows text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
