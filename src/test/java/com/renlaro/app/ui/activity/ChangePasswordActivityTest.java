/*
 * Exercises the change-password screen against a local backend along two paths. With the right old
 * password, the server afterwards accepts only the new one, and the screen opens the personal info
 * and finishes. A wrong old password puts an error on the old-password field and leaves the stored
 * password as it was. Setup signs in through the store and saves the token under the key the app
 * sends. The same store then probes the server by logging in after each change.
 */
package com.renlaro.app.ui.activity;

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
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the signed-in user's password against the backend stand-in: the server takes the new
 * password and the screen moves on to the personal info; a wrong old password is flagged on its
 * field.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * The account used both by setup and by every sign-in probe.
     */
    private static final String EMAIL = "demo@renlaro.test";

    private BackendServer server;
    /**
     * Kept so the tests can check the server's password directly by logging in.
     */
    private SharedStore store;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // Signed in: the stored token is what the app sends.
        Result<?> login = signIn("secret123");
        // Asserted before the cast below, so a failed login reports clearly instead of throwing
        // ClassCastException.
        assertTrue(login instanceof Success);
        String token = ((LoginResponse) ((Success<?>) login).getData()).getUser().getAccessToken();
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString("logintoken", token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNewPasswordIsSavedAndThePersonalInfoOpens() throws Exception {
        // fillIn has already tapped save, so the request is under way when this returns.
        ChangePasswordActivity activity = fillIn("secret123", "changed-pass-7");

        Intent next = null;
        // Up to 100 rounds of 50 ms. The sleep comes before the idle so the reply can arrive
        // first, and the first non-null started intent ends the loop.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        // Compared by class name string, so the target class itself is not needed here.
        assertEquals("com.renlaro.app.ui.activity.MyPersonalInfoActivity", next.getComponent().getClassName());
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Both probes are needed: the new password working and the old one refused together show
        // that the server replaced it.
        assertTrue(signIn("changed-pass-7") instanceof Success);
        assertFalse(signIn("secret123") instanceof Success);
    }

    @Test
    public void aWrongOldPasswordIsFlaggedOnItsField() throws Exception {
        ChangePasswordActivity activity = fillIn("not-my-password", "changed-pass-7");
        TextInputLayout oldPass = activity.findViewById(R.id.oldPassInputLayout);

        String expected = activity.getString(R.string.oldPassCondition);
        // String.valueOf turns a null error into "null", which never equals the expected text, so
        // the loop keeps waiting until the error is set or about 5 s pass.
        for (int i = 0; i < 100 && !expected.equals(String.valueOf(oldPass.getError())); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, String.valueOf(oldPass.getError()));
        // On failure the screen stays open for another try.
        assertFalse(activity.isFinishing());
        // The old password still signs in, so nothing was changed on the server.
        assertTrue(signIn("secret123") instanceof Success);
    }

    /**
     * The confirmation always repeats the new password, so the two tests differ only in the old
     * password.
     */
    private ChangePasswordActivity fillIn(String oldPassword, String newPassword) {
        ChangePasswordActivity activity =
                Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.oldPassEdt).setText(oldPassword);
        activity.<EditText>findViewById(R.id.newPassEdt).setText(newPassword);
        activity.<EditText>findViewById(R.id.confirmPassEdt).setText(newPassword);
        activity.findViewById(R.id.saveBtn).performClick();
        return activity;
    }

    /**
     * Blocks until the login completes and returns whatever Result the store gives, success or
     * not.
     */
    private Result<?> signIn(String password) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail(EMAIL, password, c));
    }
}
