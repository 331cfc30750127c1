/*
 * Runs UpdateManager's update check against a stub server that announces a release, and checks
 * both answers to its prompt. Dismissing a forced update finishes the host activity, while
 * confirming a skippable one downloads through a bound UpdateService and starts the installer.
 * setUp resets the manager's static instance by reflection before each test so the check runs
 * afresh. The second test then reuses that same instance to show that a repeat check brings no
 * prompt.
 */
package com.li.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.server.UpdateService;
import com.li.mall.stub.StubServer;
import com.li.mall.util.UpdateManager;
import com.li.mall.view.UpdateMessageBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * App update: the prompt on start (forced or not), and the download to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static final String APK = "http://downloads.mall.example/app/latest.apk";

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start().useAsProxy();
        // the manager is one per process and keeps the first answer; each test is a new start
        Field instance = UpdateManager.class.getDeclaredField("mManager");
        instance.setAccessible(true);
        // Writing null to the static field makes the next getInstance build a new manager;
        // setAccessible lets the write through whatever the field's access modifier.
        instance.set(null, null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    @Test
    public void forcedUpdateClosesTheAppWhenItsPromptIsDismissed() throws Exception {
        // The last argument marks the release as forced.
        server.shop().setRelease("9.9.9", APK, true);
        UpdateManager.getInstance(host).checkUpdateVersion(true);
        Dialog prompt = Community.dialogWith("新版本来袭，请更新！");
        assertFalse("the forced prompt has no cancel button", Community.click(prompt.getWindow().getDecorView(), "取消"));
        // With no cancel button, cancel() is how the prompt gets dismissed here.
        prompt.cancel();
        // Two seconds of simulated time let any delayed work that the dismissal posted run before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(host.isFinishing());
    }

    @Test
    public void confirmedUpdateDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        server.shop().setRelease("9.9.9", APK, false);
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // Maps UpdateService's component to this instance's binder, so a bindService call for it
        // connects here and the download runs in this service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(host, UpdateService.class), service.onBind(new Intent()));

        UpdateManager.getInstance(host).checkUpdateVersion(true);
        Dialog prompt = Community.dialogWith("新版本来袭，请更新！");
        assertTrue(Community.click(prompt.getWindow().getDecorView(), "确认"));
        Community.waitFor("the progress box", () -> ShadowDialog.getLatestDialog() instanceof UpdateMessageBox);
        UpdateMessageBox box = (UpdateMessageBox) ShadowDialog.getLatestDialog();
        // The installer's intent appearing marks the end of the download; peek leaves it queued
        // for getNextStartedActivity.
        Community.waitFor("the download", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Progress updates may still be queued, so idling first lets the box reach its final
        // value.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("100%", ((TextView) box.findViewById(R.id.update_number)).getText().toString());
        assertFalse("an update one may skip leaves the app open", host.isFinishing());

        // a second start within three days asks no more
        ShadowDialog.reset();
        UpdateManager.getInstance(host).checkUpdateVersion(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertNotNull(box);
    }
}
