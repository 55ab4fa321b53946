/*
 * Checks that the shareable lifetime screen runs three scripts in its page once the page has
 * loaded. The scripts carry the user's referral code and the total earned that is fetched from the
 * local backend. A Robolectric shadow records every script passed to evaluateJavascript in a
 * static list, which setup clears before each test. The test calls the client's page-finished
 * callback itself, then polls the main looper until three scripts have arrived and compares them
 * in order.
 */
package com.renlaro.app.features.pelvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import preferences.AppPreferences;

/** A signed-in user opens the shareable lifetime: the page gets their referral code and the total earned from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PelvaNiaActivityTest.RecordingWebView.class)
public class PelvaNiaActivityTest {
    /** Robolectric's web view, keeping every script the app runs in the page (it runs none). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static so the test can read it without a handle on the shadow instance. It outlives each
         * test, which is why setup clears it first.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before delegating, so the list keeps the order in which the app ran the
            // scripts, and the assertion compares that order exactly.
            scripts.add(script);
            // The base shadow still gets the call, so it behaves as it would without recording.
            super.evaluateJavascript(script, callback);
        }
    }

    private BackendServer server;
    private User user;

    @Before
    public void signInTheDemoUser() throws Exception {
        // Cleared before anything can build a web view, so no script from an earlier test is
        // counted.
        RecordingWebView.scripts.clear();
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // Kept in a field because the test builds the expected referral code from this user's id.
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
    public void thePageGetsTheReferralCodeAndTheTotalEarned() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SHAREABLE_LIFETIME").setPackage(context.getPackageName());
        assertEquals(PelvaNiaActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        PelvaNiaActivity activity = Robolectric.buildActivity(PelvaNiaActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.lifetime_webview);
        // The page is a bundled asset, loaded before any server data is in.
        assertEquals("file:///android_asset/shareable-lifetime.html", Shadows.shadowOf(web).getLastLoadedUrl());

        // The page has loaded: the app asks the server for the total and fills the page in.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, Shadows.shadowOf(web).getLastLoadedUrl());
        // Stops at three scripts or after about 5 s (100 × 50 ms); the sleep gives the server
        // reply time to arrive between idles.
        for (int i = 0; i < 100 && RecordingWebView.scripts.size() < 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        // The referral code is the id as decimal text; for example, id 12 gives "12" in every
        // expected script.
        String code = String.valueOf(user.getId());
        // Guards against a zero or negative id, which would make the expected strings meaningless.
        assertTrue(user.getId() > 0);
        // List equality checks the count, the order and the exact text, so an extra script, a
        // missing one or a different order all fail.
        assertEquals(List.of(
                "generateQR(\"https://app.company.example/referral?referrer=referrer_code=" + code + "\")",
                "updateReferralCode(\"" + code + "\")",
                // The seed's demo user has earned their 25.00 opening balance, and no last name.
                "updateEarnedAmount(\"\", \"25.0\")"), RecordingWebView.scripts);
        // The refresh spinner must be off once the data has been filled in.
        assertTrue(!activity.getBinding().lifetimeSwipeRefresh.isRefreshing());
    }
}
