/*
 * Signs in the demo account, then drives the delete screen: it types a word into the confirmation
 * field and presses delete. The correct word leads through a confirmation dialog to a deletion on
 * the server. The test polls until the "deleted" dialog shows, checks that the local login keys
 * are gone, and follows the dialog's button to the sign-in action. Any other word shows the
 * wrong-word dialog, and the account, the token and the navigation stay untouched.
 */
package com.renlaro.app.features.deleteprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.signin.SignInActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/**
 * Deleting the signed-in demo user's account: only the exact word DELETE leads, through a
 * confirmation, to the server's deletion, the local sign-out and the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    private static final String DEMO = "demo@renlaro.test";
    private BackendServer server;
    /**
     * Kept so the tests can check which login keys remain after deletion or refusal.
     */
    private SharedPreferences prefs;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail(DEMO, "secret123", c));
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The delete button is asserted enabled for whatever word is typed, so the word is checked
     * when the button is clicked, not when it is enabled.
     */
    private DeleteAccountActivity typeAndDelete(String word) {
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.confirmDeleteEdt).setText(word);
        assertTrue(activity.findViewById(R.id.btnDelete).isEnabled());
        activity.findViewById(R.id.btnDelete).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the most recent dialog is an AlertDialog that is still showing.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String messageOf(AlertDialog dialog) {
        // android.R.id.message is the framework view that holds an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void typingDeleteAndConfirmingDeletesTheAccountAndOpensSignIn() throws Exception {
        DeleteAccountActivity activity = typeAndDelete("DELETE");
        AlertDialog confirm = latestAlert();
        assertEquals(activity.getString(R.string.message_delete_account_confirm), messageOf(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The request runs on OkHttp's threads and comes back to the main looper.
        String deleted = activity.getString(R.string.message_account_deleted);
        // Up to 100 rounds of 50 ms. The loop stops early once the showing AlertDialog carries the
        // "deleted" message.
        for (int i = 0; i < 100; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof AlertDialog && d.isShowing() && deleted.equals(messageOf((AlertDialog) d))) break;
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        AlertDialog done = latestAlert();
        assertEquals(deleted, messageOf(done));
        // The server returns no user for the address once the account is deleted.
        assertNull(server.user(DEMO));
        // The token, the saved user and the login flag must all be cleared as part of the local
        // sign-out.
        assertNull(prefs.getString("logintoken", null));
        assertNull(prefs.getString("USER", null));
        assertFalse(prefs.contains("IsLoginPref"));

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renlaro.app.actions.OPEN_SIGN_IN", next.getAction());
        // Equality with exactly these two flags means no other flags may be set on the sign-in
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals(SignInActivity.class.getName(),
                activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void anyOtherWordShowsTheWrongWordDialogAndKeepsTheAccount() throws Exception {
        // Lowercase "delete" is refused, so the comparison with the expected word is
        // case-sensitive.
        DeleteAccountActivity activity = typeAndDelete("delete");
        assertEquals(activity.getString(R.string.message_wrong_delete_word), messageOf(latestAlert()));

        // The pause gives any request that was started by mistake time to reach the server before
        // the account is checked.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNotNull(server.user(DEMO));
        assertNotNull(prefs.getString("logintoken", null));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
