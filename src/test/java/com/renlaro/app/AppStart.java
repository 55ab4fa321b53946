/*
 * Runs the app as a walk-through rather than a check. It writes both base URLs, resolves the
 * launcher intent and then loops: it builds each activity with Robolectric, idles the main looper,
 * records the screen, and follows whichever activity that screen started. show prints the class
 * name and every visible text gathered by collect's depth-first walk, then draws the decor view
 * into a PNG.
 */
package com.renlaro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;
import app.api.SuprSendApiService;
import backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the backend stand-in and points the app's base-URL settings at
 * it, opens the manifest's launcher activity under Robolectric, lets the app go on from screen to
 * screen by itself, and prints each screen (activity and visible texts) with a screenshot under
 * target/screens. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        System.out.println("BACKEND " + server.baseUrl());
        // Both URLs are committed synchronously so the first activity already reads them.
        app.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl())
                .putString(SuprSendApiService.BASE_URL, server.suprSendBaseUrl()).commit();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The idle time per screen comes from the system property start.seconds, with 10 as the
        // default; running with -Dstart.seconds=30 waits 30 seconds per screen.
        int seconds = Integer.getInteger("start.seconds", 10);
        // The loop stops when a screen starts nothing or after ten screens, so two activities that
        // keep starting each other cannot run forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling the main looper lets delayed posts, such as a timed hand-off to the next
            // screen, run before the screen is read.
            ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
            show(screen, activity, dir);
            // Robolectric records started activities instead of launching them. A null here,
            // meaning nothing was started, ends the loop.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(int screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + screen + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("    " + text);
        }
        // A view that was never laid out has zero width or height, and Bitmap.createBitmap rejects
        // zero dimensions, so no screenshot is taken for it.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are numbered by screen, for example 3-MainActivity.png, so repeated activities
            // do not overwrite each other.
            File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("    screenshot: " + file.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out so the printout lists only text that is actually shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
