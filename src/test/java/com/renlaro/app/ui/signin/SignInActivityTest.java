package com.renlaro.app.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiClient;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.ui.home.HomeActivity;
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

/**
 * Signing in with email and password against the backend stand-in: the right password stores
 * the token and goes home; a wrong one shows the server's message and stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private BackendServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = BackendServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SignInActivity typeAndLogin(String email, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.etEmail).setText(email);
        activity.<EditText>findViewById(R.id.loginPasswordInputText).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /** The request runs on OkHttp's threads and comes back to the main looper. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theDemoUserSignsInAndGoesHome() throws Exception {
        SignInActivity activity = typeAndLogin("demo@renlaro.test", "secret123");
        waitFor(() -> prefs.getString("logintoken", null) != null);
        ShadowLooper.idleMainLooper();

        assertNotNull(prefs.getString("logintoken", null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        SignInActivity activity = typeAndLogin("demo@renlaro.test", "wrong-password");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The password is incorrect.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(prefs.getString("logintoken", null));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
