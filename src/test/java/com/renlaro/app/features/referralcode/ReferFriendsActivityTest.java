/*
 * Signs the demo user in against a local backend, then opens the refer-friends screen. It checks
 * that the screen shows the user's id as the referral code and that the copy button puts that same
 * text on the system clipboard. Setup saves the user and the login flag but not the access token.
 */
package com.renlaro.app.features.referralcode;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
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
import preferences.AppPreferences;

/** A signed-in user sees their referral code and copies it. */
@RunWith(RobolectricTestRunner.class)
public class ReferFriendsActivityTest {
    /**
     * Started per test and stopped in tearDown.
     */
    private BackendServer server;
    private User user;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // Kept because the expected code is this user's id.
        user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        // commit stores the flag at once, before the activity is built.
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCodeIsShownAndCopied() {
        // Built with no intent, so the screen takes the code from the saved user, not from extras.
        ReferFriendsActivity activity = Robolectric.buildActivity(ReferFriendsActivity.class).setup().get();
        // The decimal id, e.g. 12 gives "12".
        String code = String.valueOf(user.getId());
        assertEquals(code, activity.getBinding().referralCodeTv.getText().toString());

        // No looper is idled between the click and the read, so the copy must happen within the
        // click handler.
        activity.getBinding().copyCodeBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is read from the first item of the primary clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
