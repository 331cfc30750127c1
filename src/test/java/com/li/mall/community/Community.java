package com.li.mall.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.li.mall.LiMallApplication;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.server.ServerUtils;
import com.li.mall.stub.StubServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waits for the stand-in backend's answers (Volley delivers them on the main looper); signs a user in as the sign-in screen does. */
final class Community {

    private Community() {
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** A tap, and what it posts: ButterKnife's click listeners take the next tap only after that. */
    static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view that shows text under root; false when there is none. */
    static boolean click(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            tap(root);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the showing dialog that holds text. */
    static android.app.Dialog dialogWith(String text) throws InterruptedException {
        waitFor("a dialog with " + text, () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
        });
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    static Object send(Request request, AtomicReference<Object> answer) throws InterruptedException {
        LiMallApplication.addRequest(request);
        waitFor("the server", () -> answer.get() != null);
        return answer.get();
    }

    /** Signs mobile in with the SMS code and keeps the user as the app does; returns the user. */
    static LmUser signIn(StubServer server, String mobile) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        send(ServerUtils.sendNMobileCaptcha(mobile, answer::set, answer::set), answer);
        answer.set(null);
        LmUser user = (LmUser) send(ServerUtils.loginNByMobile("dsn-" + mobile, mobile, server.shop().captchaOf(mobile), answer::set, answer::set), answer);
        DBManager.getInstance().saveUser(user);
        return user;
    }
}
