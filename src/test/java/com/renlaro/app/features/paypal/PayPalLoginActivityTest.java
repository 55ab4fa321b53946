/*
 * Drives the payment-provider sign-in screen end to end against a local backend. Setup signs the
 * demo user in through the real store and saves the session, then the test finds the screen by its
 * intent action. It hands the web view's client a made-up redirect that carries an authorization
 * code. It then polls the main looper until the screen finishes, and reads the account the server
 * recorded for the user. Each test starts its own server and stops it in tearDown.
 */
package com.renlaro.app.features.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.util.Collections;
import java.util.Map;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import preferences.AppPreferences;

/** PayPal sends the signed-in user back with a code: the server gets the account, the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PayPalLoginActivityTest {
    /**
     * Set in setup and stopped in tearDown; the test also reads the user record it holds to see
     * what the screen sent.
     */
    private BackendServer server;

    @Before
    public void signInTheDemoUser() throws Exception {
        // The server must be running before its base URL can be stored; the URL is written before
        // the store and API client are created on the lines below.
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking makes the suspending login finish before setup goes on; the lambda hands the
        // coroutine's continuation c to loginWithEmail.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // The cast assumes the login succeeded; any other Result throws ClassCastException here,
        // so setup fails before the test runs.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        // commit writes at once rather than in the background, so the flag is already stored when
        // the activity is built in the test.
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the web view hands its client when a page navigates to [url]. */
    private static WebResourceRequest navigation(String url) {
        // Reports a main-frame GET that is a redirect with no user gesture and no headers, which
        // is the shape of a server-side redirect back to the app.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void theRedirectsCodeConnectsThePayPalAccount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage keeps the match inside this app, and the assertion below checks that the
        // manifest maps the action to this activity.
        Intent open = new Intent("com.renlaro.app.actions.OPEN_PAYPAL_LOGIN").setPackage(context.getPackageName());
        assertEquals(PayPalLoginActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        PayPalLoginActivity activity = Robolectric.buildActivity(PayPalLoginActivity.class, open).setup().get();
        // The web view is the first child of the content frame, so the activity sets it directly
        // as its content view.
        WebView web = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Only the prefix is checked, because the query string is built by the screen.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://www.paypal.com/connect?"));

        // PayPal's page redirects to the app's return address; the client keeps it from loading.
        assertTrue(Shadows.shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, navigation("https://www.company.example/paypal?code=pp-auth-42")));

        // The code exchange finishes off the main thread, so the loop idles the main looper and
        // sleeps in turns. It tries at most 100 × 50 ms, about 5 s, and stops as soon as the
        // activity is finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Fails here if the loop ran out of rounds before the screen closed.
        assertTrue(activity.isFinishing());
        assertEquals("Your PayPal account was added.", ShadowToast.getTextOfLatestToast());
        JsonArray accounts = server.user("demo@renlaro.test").getAsJsonArray("payment_accounts");
        // Exactly one account, so the redirect must not have been submitted twice.
        assertEquals(1, accounts.size());
        JsonObject account = accounts.get(0).getAsJsonObject();
        assertEquals("PayPal", account.get("platform_type").getAsString());
        // The code taken from the redirect URL's code parameter reaches the server unchanged.
        assertEquals("pp-auth-42", account.getAsJsonObject("metadata").get("authorization_code").getAsString());
    }
}
