/*
 * Robolectric tests of SignInActivity against a BackendServer that is started before each test and
 * stopped after it. setUp saves the server's base URL in the "renlaro" preferences, and the tests
 * then read the login token back from the same preferences. The screen is driven through its
 * views, and outcomes are read from the preferences, from the next started activity, or from the
 * Snackbar's text view. The unverified-number case first changes the demo user's number through
 * raw HTTP calls. Replies arrive off the main thread, so waitFor sleeps and idles the main looper
 * until a condition holds.
 */
package com.renlaro.app.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import api.ApiClient;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.hbb20.CountryCodePicker;
import com.renlaro.app.R;
import com.renlaro.app.ui.home.HomeActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Signing in with email and password against the backend stand-in: the right password stores
 * the token and goes home; a wrong one shows the server's message and stores nothing; a number
 * that is not verified yet locks the form to the mobile tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private BackendServer server;
    /**
     * These are the app's preferences: the base URL is written here and "logintoken" is read from
     * here.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = BackendServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // commit() writes the URL synchronously, before any activity builds its client.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This helper fills in email and password and taps login without waiting, so the caller has to
     * wait for the result.
     */
    private SignInActivity typeAndLogin(String email, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.etEmail).setText(email);
        activity.<EditText>findViewById(R.id.loginPasswordInputText).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /** The request runs on OkHttp's threads and comes back to the main looper. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop waits at most 100 rounds of 50 ms and returns quietly on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theDemoUserSignsInAndGoesHome() throws Exception {
        SignInActivity activity = typeAndLogin("demo@renlaro.test", "secret123");
        // The token being saved is the sign that the login reply has been handled.
        waitFor(() -> prefs.getString("logintoken", null) != null);
        // An extra idle runs whatever is still queued on the main looper before the started
        // activity is read.
        ShadowLooper.idleMainLooper();

        assertNotNull(prefs.getString("logintoken", null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        SignInActivity activity = typeAndLogin("demo@renlaro.test", "wrong-password");
        waitFor(() -> snackbarText(activity) != null);

        // The Snackbar shows the server's own message text.
        assertEquals("The password is incorrect.", snackbarText(activity));
        assertNull(prefs.getString("logintoken", null));
        // A null next activity means nothing was started.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNumberNotVerifiedYetLocksTheFormToTheMobileTab() throws Exception {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The picker's default country code is read, so the number registered on the server
        // matches what the form will send.
        String countryCode = activity.<CountryCodePicker>findViewById(R.id.ccp).getSelectedCountryCode();
        // The demo user gave a new number in the profile; the server waits for its code.
        String token = call("auth/login", "{\"email\":\"demo@renlaro.test\",\"password\":\"secret123\"}", "POST", null)
                .getAsJsonObject("data").get("access_token").getAsString();
        // Putting a new mobile number on the profile leaves it waiting for verification on the
        // server.
        call("user", "{\"mobile_number\":\"712345678\",\"country_code\":\"" + countryCode + "\"}", "PUT", token);

        activity.findViewById(R.id.rbMobile).performClick();
        activity.<EditText>findViewById(R.id.loginPhoneInputText).setText("712345678");
        activity.<EditText>findViewById(R.id.loginPasswordInputText).setText("secret123");
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> snackbarText(activity) != null);

        assertEquals(activity.getString(R.string.phone_not_verified), snackbarText(activity));
        // After the reply, the mobile tab stays checked and the email tab can no longer be
        // clicked.
        assertTrue(activity.<RadioButton>findViewById(R.id.rbMobile).isChecked());
        assertFalse(activity.findViewById(R.id.rbEmail).isClickable());
        assertNull(prefs.getString("logintoken", null));
    }

    /**
     * Returns null until a Snackbar is attached to the window, because the text view is looked up
     * by the Material id.
     */
    private static String snackbarText(SignInActivity activity) {
        View text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /**
     * This sends a raw JSON request with an optional bearer token and parses the body as an
     * object. getInputStream throws on an error status, so it is meant for calls that succeed.
     */
    private com.google.gson.JsonObject call(String path, String json, String method, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }
}
