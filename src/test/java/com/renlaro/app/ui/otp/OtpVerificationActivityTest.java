package com.renlaro.app.ui.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.core.data.model.request.SignUpEmailRequest;
import com.renlaro.app.core.data.model.response.UserResponse;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.activation.ActivationActivity;
import data.SharedStore;
import preferences.AppPreferences;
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

/**
 * The email sign-up OTP screen against the backend stand-in: typing the code the server sent and
 * tapping verify verifies the address, stores the new user and token and opens the activation
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpVerificationActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCodeTheServerSentVerifiesTheEmailStoresTheUserAndOpensActivation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<UserResponse> signUp = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.signUp(new SignUpEmailRequest(
                        "otp@example.com", "secret123", "secret123", "2", "push", null), c));
        assertTrue(signUp instanceof Success);

        // The extras the email sign-up passes (BaseActivity.startOtpVerification).
        Intent intent = new Intent(context, OtpVerificationActivity.class)
                .putExtra("Signup", true)
                .putExtra("phone", "otp@example.com")
                .putExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", false)
                .putExtra("countryCode", "");
        OtpVerificationActivity activity =
                Robolectric.buildActivity(OtpVerificationActivity.class, intent).setup().get();
        activity.<EditText>findViewById(R.id.otpView).setText(server.lastOtp("otp@example.com"));
        activity.findViewById(R.id.btnVerify).performClick();

        // The request runs on OkHttp's threads and comes back to the main looper.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertTrue(server.user("otp@example.com").get("email_verified").getAsBoolean());
        User stored = AppPreferences.INSTANCE.getUser();
        assertEquals("otp@example.com", stored.getEmail());
        String token = AppPreferences.INSTANCE.getPreferences().getString(AppPreferences.TOKEN, "");
        assertFalse(token.isEmpty());
        assertEquals(stored.getAccessToken(), token);

        for (int i = 0; i < 100 && AppPreferences.INSTANCE.getProfileOptions() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The sign-up's item sync: the profile forms' option lists, kept for the profile screens.
        assertNotNull(AppPreferences.INSTANCE.getProfileOptions());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renlaro.app.actions.OPEN_ACTIVATION", next.getAction());
        assertEquals(ActivationActivity.class.getName(),
                context.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }
}
