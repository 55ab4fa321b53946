/*
 * Follows a cold start with no stored login. JUnit creates one instance per test method, so the
 * field initialiser starts a fresh server for each test, and tearDown stops it. The test writes
 * the URL, builds the launcher activity and idles the looper. It then asserts that the launcher
 * finished and started MainActivity, builds that activity, and searches the view tree under mainVp
 * for the first landing title.
 */
package com.renlaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;
import backend.BackendServer;
import com.renlaro.app.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A logged-out user opens the app: the manifest's launcher fades into the landing's first page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLauncherLeadsALoggedOutUserToTheLandingsFirstPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Two seconds of main-looper time let delayed work run, so the launcher can finish and
        // start its successor.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(splash.isFinishing());
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds MainActivity from it
        // itself.
        MainActivity landing = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(landing.findViewById(R.id.mainVp), app.getString(R.string.landing_title_1)));
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the CharSequence directly, including styled text, without
        // building a String. The walk is depth-first and stops at the first match; any view that
        // is neither a TextView nor a ViewGroup yields false.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
