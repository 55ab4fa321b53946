/*
 * Checks the badge page for a signed-in user. setUp logs the demo user in through SharedStore
 * against the local server, saves the user and token in AppPreferences, and sets the IsLoginPref
 * flag. The test resolves the badge action to BadgeActivity and builds it, checks the asset the
 * WebView loaded, and fires the page-finished callback by hand. It then compares the last
 * evaluated JavaScript with a call built from the same user, the creation date and one year from
 * today.
 */
package com.renlaro.app.features.badge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import preferences.AppPreferences;

/** A signed-in user opens their badge: the page shows who they are, since when, and until when it is valid. */
@RunWith(RobolectricTestRunner.class)
public class BadgeActivityTest {
    private BackendServer server;
    private User user;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // The login Result is cast to Success without checking, so a failed login surfaces here as
        // a ClassCastException.
        user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBadgeShowsTheUserAndItsValidity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_BADGE").setPackage(context.getPackageName());
        // The action must resolve through the manifest to BadgeActivity. If nothing matches,
        // resolveActivity returns null and reading activityInfo throws.
        assertEquals(BadgeActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        BadgeActivity activity = Robolectric.buildActivity(BadgeActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.badge_webview);
        assertEquals("file:///android_asset/badge.html", Shadows.shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView renders nothing and never finishes loading, so the activity's own
        // WebViewClient is called directly. The script is checked only after this call.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, Shadows.shadowOf(web).getLastLoadedUrl());

        // The expected dates use the same month-day-year pattern in the default locale; createdAt
        // is parsed as an ISO-8601 instant.
        SimpleDateFormat day = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
        String joined = day.format(Date.from(Instant.parse(user.getCreatedAt())));
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // The call's arguments are, in order: the user id, the name, an empty string, the email,
        // another empty string, the join date and the valid-until date.
        assertEquals("updateUserInfo(\"" + user.getId() + "\", \"Demo\", \"\", \"demo@renlaro.test\", \"\", \""
                        + joined + "\", \"" + day.format(nextYear.getTime()) + "\")",
                Shadows.shadowOf(web).getLastEvaluatedJavascript());
    }
}
