/*
 * Robolectric tests of OtpVerificationActivity against a BackendServer that is started before each
 * test and stopped after it. The email test first signs up through SharedStore so the server has
 * issued a code. It launches the screen with the sign-up extras, waits out the resend countdown,
 * resends, and verifies with the server's latest code. It then checks the server's record,
 * AppPreferences and the next activity. The mobile-money test logs in, creates a payment account
 * with a raw HTTP POST and opens the screen for that account. Each wait sleeps 50 ms and idles the
 * main looper, for up to 100 rounds.
 */
package com.renlaro.app.ui.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.core.data.model.request.SignUpEmailRequest;
import com.renlaro.app.core.data.model.response.UserResponse;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.PaymentAccount;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The email sign-up OTP screen against the backend stand-in: typing the code the server sent and
 * tapping verify verifies the address, stores the new user and token and opens the activation
 * screen; Resend says a new code went out. A wrong code for a mobile-money account says so.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpVerificationActivityTest {
    /**
     * A fresh server for each test, so codes and users never carry over between tests.
     */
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
        // The base URL has to be saved before ApiClient.INSTANCE.create reads it.
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // Signing up with the password entered twice makes the server record a code for this
        // address, which lastOtp reads back.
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
        // setup() resumes the screen, which starts its resend countdown.
        OtpVerificationActivity activity =
                Robolectric.buildActivity(OtpVerificationActivity.class, intent).setup().get();

        // After the countdown, Resend asks for a new code: its message, and the countdown again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // The code is kept so the test can check that Resend replaced it.
        String first = server.lastOtp("otp@example.com");
        activity.findViewById(R.id.otpResendBtn).performClick();
        // Waits until any toast appears, up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(activity.getString(R.string.otp_resent), ShadowToast.getTextOfLatestToast());
        // The countdown restarts at a full minute, shown as 01:00.
        assertEquals("Time remaining: 01:00",
                activity.<TextView>findViewById(R.id.tvTimeRemaining).getText().toString());
        assertNotEquals(first, server.lastOtp("otp@example.com"));

        // Only the newest code is typed, because the resend replaced the first one.
        activity.<EditText>findViewById(R.id.otpView).setText(server.lastOtp("otp@example.com"));
        activity.findViewById(R.id.btnVerify).performClick();

        // The request runs on OkHttp's threads and comes back to the main looper.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The screen finishing shows that verification succeeded and it moved on.
        assertTrue(activity.isFinishing());
        assertTrue(server.user("otp@example.com").get("email_verified").getAsBoolean());
        User stored = AppPreferences.INSTANCE.getUser();
        assertEquals("otp@example.com", stored.getEmail());
        // The empty default means a missing token fails the next assertion.
        String token = AppPreferences.INSTANCE.getPreferences().getString(AppPreferences.TOKEN, "");
        assertFalse(token.isEmpty());
        // The stored token must be the same one the saved user carries.
        assertEquals(stored.getAccessToken(), token);

        // The option lists arrive after the screen has finished, so there is a separate wait for
        // them.
        for (int i = 0; i < 100 && AppPreferences.INSTANCE.getProfileOptions() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The sign-up's item sync: the profile forms' option lists, kept for the profile screens.
        assertNotNull(AppPreferences.INSTANCE.getProfileOptions());
        // The activation screen is started by action, and the manifest must resolve that action to
        // ActivationActivity.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renlaro.app.actions.OPEN_ACTIVATION", next.getAction());
        assertEquals(ActivationActivity.class.getName(),
                context.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // IsLoginPref must be true after a verified sign-up.
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("IsLoginPref", false));
    }

    @Test
    public void aWrongCodeForAMobileMoneyAccountSaysVerificationFailed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // The cast expects a successful login, and the token is saved for the app's own requests.
        String token = ((Success<LoginResponse>) login).getData().getUser().getAccessToken();
        AppPreferences.INSTANCE.saveAccessToken(token);
        // The mobile-money form's request: the server holds the account until its code comes.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "payment-accounts").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("Authorization", "Bearer " + token);
        // The body describes a Flutterwave mobile transfer account for this number.
        post.getOutputStream().write(("{\"platform_type\":\"Flutterwave\",\"transfer_type\":\"Mobile\","
                + "\"metadata\":{\"account_number\":\"254712345678\"}}").getBytes(StandardCharsets.UTF_8));
        // The new account's id is read from data.id in the response.
        int id = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();

        // The action selects the mobile-money flow, and setClass makes sure this activity handles
        // it.
        Intent intent = new Intent("com.renlaro.app.actions.OPEN_MOBILE_MONEY_OTP_VERIFICATION")
                .setClass(context, OtpVerificationActivity.class)
                .putExtra("com.renlaro.app.extras.PAYMENT_ACCOUNT", new PaymentAccount(id, "Flutterwave", "Mobile", false));
        OtpVerificationActivity activity =
                Robolectric.buildActivity(OtpVerificationActivity.class, intent).setup().get();
        // The test expects the server to reject this code.
        activity.<EditText>findViewById(R.id.otpView).setText("000000");
        activity.findViewById(R.id.btnVerify).performClick();
        // Waits until any dialog has been shown.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.verification_failed),
                ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(activity.getString(R.string.invalid_otp_message),
                ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        // The screen stays open, so the user can try another code.
        assertFalse(activity.isFinishing());
    }
}
