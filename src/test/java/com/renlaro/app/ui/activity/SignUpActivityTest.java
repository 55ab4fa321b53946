/*
 * Drives the sign-up form through Robolectric against a BackendServer that each test starts fresh.
 * The server's URL is written into the app's preferences before the activity is built. fillIn
 * types the three fields, clicks the agreement box and presses the get-code button. The first test
 * pumps the main looper until the OTP screen is started for a result, then checks the account and
 * code the server holds and the extras passed on. The second test checks that a password mismatch
 * sets the confirmation field's error and leaves the server without the account.
 */
package com.renlaro.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import api.ApiClient;
import backend.BackendServer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.ui.otp.OtpVerificationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign up by email against the backend stand-in: the form's get-code button registers the account
 * (the server sends it a code) and opens the OTP screen for a sign-up; mismatched passwords stop
 * at the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private BackendServer server;
    private SignUpActivity activity;

    @Before
    public void setUp() {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The app's start-up (RenlaroApp, another job) is where Firebase gets initialised; the
        // screen logs its analytics event through it.
        FirebaseApp.initializeApp(context);
        // Written before the activity is built so that the screen's requests go to this server.
        // commit() writes synchronously, so the value is in place by the next line.
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop();
    }

    private void fillIn(String email, String password, String confirmation) {
        activity.<EditText>findViewById(R.id.etEmail).setText(email);
        activity.<EditText>findViewById(R.id.signupPasswordInputText).setText(password);
        activity.<EditText>findViewById(R.id.etCPass).setText(confirmation);
        // performClick toggles the box rather than setting it, so calling fillIn twice on one
        // activity would leave it unticked.
        activity.findViewById(R.id.checkboxAgree).performClick();
        activity.findViewById(R.id.getCodeBtn).performClick();
    }

    @Test
    public void getCodeRegistersTheAccountAndOpensTheSignUpOtpScreen() throws Exception {
        // The button starts disabled on the empty form, and the test relies on fillIn's input
        // enabling it before the click.
        assertFalse(activity.findViewById(R.id.getCodeBtn).isEnabled());
        fillIn("new.member@example.com", "secret123", "secret123");

        // The request runs on OkHttp's threads and comes back to the main looper.
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult started = null;
        // Polls up to 100 times at 50 ms, about 5 seconds in all. It idles the main looper each
        // time so the response posted back from OkHttp can run, and it stops as soon as a started
        // activity is seen.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            started = shadow.getNextStartedActivityForResult();
        }
        assertNotNull(server.lastOtp("new.member@example.com"));
        JsonObject account = server.user("new.member@example.com");
        assertNotNull(account);
        // The account is created with email_verified false, so registering alone does not verify
        // it.
        assertFalse(account.get("email_verified").getAsBoolean());

        assertNotNull(started);
        // Pins the request code the screen starts the OTP activity with.
        assertEquals(1010, started.requestCode);
        Intent intent = started.intent;
        assertEquals(OtpVerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("Signup", false));
        // The email address travels under the "phone" extra key.
        assertEquals("new.member@example.com", intent.getStringExtra("phone"));
    }

    @Test
    public void mismatchedPasswordsShowTheErrorAndSendNothing() throws Exception {
        fillIn("other.member@example.com", "secret123", "secret124");
        // Ten idles 20 ms apart give any request the form might have sent about 200 ms to reach
        // the server, so the null checks below do not pass merely because nothing had time to
        // arrive.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("The passwords do not match.",
                String.valueOf(activity.<TextInputLayout>findViewById(R.id.tetCPass).getError()));
        assertNull(server.user("other.member@example.com"));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
