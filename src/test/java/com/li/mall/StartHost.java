package com.li.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.li.mall.activity.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part of a start, as a phone does it: launches LoadingActivity from the launcher
 * intent, grants the permissions it asks for as the user would, starts each activity that the
 * screen on top starts, and runs the main looper (with its clock) while the backend answers.
 * Draws the window reached to a PNG and lists its visible texts.
 */
public final class StartHost {

    private static final long STEP_MS = 20;

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered;

    /** Launches LoadingActivity and runs the host until nothing new has happened for quietMs. */
    public static StartHost launch(long quietMs) throws Exception {
        StartHost host = new StartHost();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        host.started.add(Robolectric.buildActivity(LoadingActivity.class, launcher).setup());
        host.run(quietMs);
        return host;
    }

    /** The activity on top. */
    public Activity top() {
        return started.get(started.size() - 1).get();
    }

    /** The activities started so far, in order. */
    public List<Activity> activities() {
        List<Activity> activities = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : started) {
            activities.add(controller.get());
        }
        return activities;
    }

    /** Runs the host until nothing new has happened for quietMs (real and looper time). */
    public void run(long quietMs) throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Thread.sleep(STEP_MS);
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Answers a permission request or follows a started activity; true when it did one. */
    private boolean step() throws Exception {
        Activity top = top();
        ShadowActivity shadow = shadowOf(top);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] grants = new int[request.requestedPermissions.length];
            Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
            return true;
        }
        Intent next = shadow.getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            started.get(started.size() - 1).pause().stop();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            started.add(Robolectric.buildActivity(type, next).setup());
            return true;
        }
        return false;
    }

    /** Draws the top window to target/screens/name.png. */
    public File screenshot(String name) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    /** The texts shown in the top window, in view order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
