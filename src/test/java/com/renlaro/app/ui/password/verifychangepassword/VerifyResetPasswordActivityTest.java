/*
 * One Robolectric test of VerifyResetPasswordActivity. setUp points the app's base URL at a fresh
 * BackendServer and builds a SharedStore. The test uses that store both to prepare the reset and
 * to check the outcome by logging in. The reset code is sent and verified through the store, then
 * the screen is given the new password. The test passes only if the new password logs in and the
 * old one no longer does.
 */
package com.renlaro.app.ui.password.verifychangepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest;
import data.SharedStore;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The reset's last step against the backend stand-in: after the emailed reset code is verified,
 * the new password typed twice becomes the account's password.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyResetPasswordActivityTest {
    /**
     * The demo account starts with the password secret123, which the last assertion expects to
     * stop working.
     */
    private static final String EMAIL = "demo@renlaro.test";

    private BackendServer server;
    private SharedStore store;

    @Before
    public void setUp() {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        // The store is built after the base URL is committed, so its client talks to this server.
        store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNewPasswordTypedTwiceSignsTheUserIn() throws Exception {
        // What the forgot-password and OTP screens do first: send the reset code and verify it.
        assertTrue(call((s, c) -> store.resetPassword(Map.of("email", EMAIL), c)) instanceof Success);
        // The code verified is the one the server last issued for this email.
        assertTrue(call((s, c) -> store.verifyEmailOtp(
                new VerifyEmailOtpRequest(EMAIL, server.lastOtp(EMAIL), false), c)) instanceof Success);

        // The extras are the ones the email reset passes: the address under "phone", and the
        // mobile flag turned off.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyResetPasswordActivity.class)
                .putExtra("phone", EMAIL)
                .putExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", false);
        VerifyResetPasswordActivity activity =
                Robolectric.buildActivity(VerifyResetPasswordActivity.class, intent).setup().get();
        activity.<EditText>findViewById(R.id.etNewPass).setText("fresh-pass-42");
        activity.<EditText>findViewById(R.id.etCPass).setText("fresh-pass-42");
        activity.findViewById(R.id.btnSubmit).performClick();

        // The request runs on OkHttp's threads and comes back to the main looper.
        for (int i = 0; i < 100 && !"Success".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // Polls until the toast reads exactly "Success", or up to 100 rounds of 50 ms.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // The screen closes once the password has been saved.
        assertTrue(activity.isFinishing());
        // Logging in with the new password must succeed, and the old password must be refused.
        assertTrue(call((s, c) -> store.loginWithEmail(EMAIL, "fresh-pass-42", c)) instanceof Success);
        assertFalse(call((s, c) -> store.loginWithEmail(EMAIL, "secret123", c)) instanceof Success);
    }

    /**
     * Runs a suspending store call on the test thread with runBlocking, so every Result type fits
     * one helper.
     */
    private static Result<?> call(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,
            kotlin.coroutines.Continuation<? super Result<?>>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
