package com.renlaro.app.ui.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import data.SharedStore;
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
 * tapping verify verifies the address and closes the screen with RESULT_OK.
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
    public void theCodeTheServerSentVerifiesTheEmailAndFinishesWithOk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<UserResponse> signUp = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.signUp(new SignUpEmailRequest(
                        "otp@example.com", "secret123", "secret123", "2", "push", null), c));
        assertTrue(signUp instanceof Success);

        Intent intent = new Intent(context, OtpVerificationActivity.class)
                .putExtra("phone", "otp@example.com")
                .putExtra("Signup", true);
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
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
