package com.li.mall.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.LiMallApplication;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.server.ServerUtils;
import com.li.mall.stub.StubServer;
import com.li.mall.util.Utils;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waits for the stand-in backend's answers, which Volley delivers on the main looper. */
final class Server {

    private Server() {
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Signs mobile in on this device as the sign-in screen does, and keeps the user. */
    static LmUser signIn(StubServer server, String mobile) throws InterruptedException {
        AtomicReference<Object> sent = new AtomicReference<>();
        LiMallApplication.addRequest(ServerUtils.sendNMobileCaptcha(mobile, sent::set, sent::set));
        waitFor("the SMS code", () -> sent.get() != null);
        AtomicReference<Object> answer = new AtomicReference<>();
        LiMallApplication.addRequest(ServerUtils.loginNByMobile(Utils.getDeviceSN(), mobile, server.shop().captchaOf(mobile), answer::set, answer::set));
        waitFor("the sign-in", () -> answer.get() != null);
        LmUser user = (LmUser) answer.get();
        DBManager.getInstance().saveUser(user);
        return user;
    }

    /** Whether dialog is showing text. */
    static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the button (or any view) of dialog that shows text. */
    static void click(Dialog dialog, String text) {
        assertNotNull("no dialog", dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of list that shows text, or null. */
    static View row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null && find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    static View find(View view, String text) {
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
}
