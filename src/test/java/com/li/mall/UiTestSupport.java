package com.li.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.host.TestEnd;
import com.li.mall.server.ServerUtils;
import com.li.mall.stub.StubServer;
import com.li.mall.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: waiting for the stand-in backend's answers (Volley delivers them on
 * the main looper), signing a user in as the sign-in screen does, and reading what a view shows.
 */
public class UiTestSupport {

    protected UiTestSupport() {
    }

    /** Idles the main looper until done holds, or fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        waitFor(String.valueOf(done), done);
    }

    /** Idles the main looper until every request the app sent is answered (the queue has finished it). */
    public static void waitForAnswers() {
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(TestEnd.requestQueue());
            waitFor("the answers", () -> {
                synchronized (requests) {
                    return requests.isEmpty();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends request, made with answer::set as both listeners, and waits for its answer. */
    public static Object send(Request request, AtomicReference<Object> answer) {
        LiMallApplication.addRequest(request);
        waitFor("the server", () -> answer.get() != null);
        return answer.get();
    }

    /** Signs mobile in on this device with the SMS code the stand-in sent, and keeps the user. */
    public static LmUser signIn(StubServer server, String mobile) {
        AtomicReference<Object> answer = new AtomicReference<>();
        send(ServerUtils.sendNMobileCaptcha(mobile, answer::set, answer::set), answer);
        answer.set(null);
        LmUser user = (LmUser) send(ServerUtils.loginNByMobile(Utils.getDeviceSN(), mobile, server.shop().captchaOf(mobile), answer::set, answer::set), answer);
        DBManager.getInstance().saveUser(user);
        return user;
    }

    /** The texts that the activity's text views show. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that the text views under view show, empty ones left out. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first text view under view that shows text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** The first view under root (root included) of the given type, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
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
}
