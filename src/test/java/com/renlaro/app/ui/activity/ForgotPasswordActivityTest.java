/*
 * Checks the email branch of password reset end to end. Each test starts a local BackendServer,
 * points the app at it through shared preferences, types an address and taps the code button. It
 * then polls until the next activity starts, and the assertions tie the code the server stored to
 * the OTP screen's extras.
 */
package com.renlaro.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import api.ApiClient;
import backend.BackendServer;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * Forgot password by email against the backend stand-in: the server sends a reset code and the
 * OTP screen opens for a reset, not a sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // commit writes synchronously, so the base URL is in the "renlaro" file before the
        // activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theEmailResetSendsACodeAndOpensTheOtpScreen() throws Exception {
        ForgotPasswordActivity activity =
                Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.etEmail).setText("demo@renlaro.test");
        activity.findViewById(R.id.getCodeBtn).performClick();

        // The request runs on OkHttp's threads and comes back to the main looper.
        Intent next = null;
        // Polls up to 100 times at 50 ms, about five seconds in all, idling the main looper each
        // round so the callback can start the next screen; the loop stops at the first started
        // intent.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(server.lastOtp("demo@renlaro.test"));
        assertNotNull(next);
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo@renlaro.test", next.getStringExtra("phone"));
        // A default of true makes a missing extra fail, just as a stored true would.
        assertFalse(next.getBooleanExtra("Signup", true));
    }
}
