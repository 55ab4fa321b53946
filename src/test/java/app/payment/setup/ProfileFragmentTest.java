/*
 * Signs the demo user in against a fake backend, adds the profile tab straight into a
 * HomeActivity's content, and checks the header, the confirm-then-logout path and the notification
 * switch. Results from network threads are awaited by polling the main looper. After each action
 * the test checks both the server's state and the local preferences.
 */
package app.payment.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.adapters.ProfileViewHolder;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.home.HomeActivity;
import data.SharedStore;
import java.util.function.BooleanSupplier;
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
 * The home screen's profile tab for the signed-in demo user: the header shows their name and
 * email; logging out after confirming ends the session and opens the landing screen; the
 * notification switch reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private static final String DEMO = "demo@renlaro.test";
    private BackendServer server;
    private SharedPreferences prefs;
    private HomeActivity activity;
    private ProfileFragment fragment;

    @Before
    public void openTheProfileTabSignedIn() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Kept as a field so the logout test can check that the token and user entries are gone.
        prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking gives the suspend login a continuation and blocks until it returns.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail(DEMO, "secret123", c));
        // The cast fails setup outright if the login was not a Success.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();

        // The home host is being rewritten elsewhere: the tab is added to it as its content.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fragment = new ProfileFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Drains the main looper so work the tab posted while starting runs before the tests read
        // its views.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets OkHttp's threads answer and their results come back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about 5 seconds, ending early once the condition holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked again after the loop, so a condition that never became true fails the test
        // instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndLogsOutToTheLandingScreenAfterConfirming() throws Exception {
        assertEquals("Demo", text(R.id.tvFName));
        assertEquals(DEMO, text(R.id.tvEmail));
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.tvContact).getVisibility());

        // Clicking the logout card opens a confirmation dialog rather than logging out at once.
        fragment.requireView().findViewById(R.id.cardLogout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(activity.getString(R.string.logout_question),
                ((TextView) confirm.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(activity.getString(R.string.logout),
                ((TextView) confirm.findViewById(R.id.positiveButton)).getText().toString());
        // The token is present before confirming, so its absence afterwards shows the logout
        // removed it.
        assertNotNull(prefs.getString("logintoken", null));
        confirm.findViewById(R.id.positiveButton).performClick();

        waitFor(() -> {
            // peekNextStartedActivity looks without consuming, so repeated polls see the same
            // intent.
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            return next != null && "com.renlaro.app.actions.OPEN_MAIN".equals(next.getAction());
        });
        assertNull(prefs.getString("logintoken", null));
        assertNull(prefs.getString("USER", null));
        // HomeActivity must also be finishing, not left under the landing screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningNotificationsOffReachesTheServer() throws Exception {
        // Before the toggle the backend holds "1" for this field; afterwards the test expects
        // "off", both on the server and in the local copy.
        assertEquals("1", server.user(DEMO).get("is_notification").getAsString());
        RecyclerView rows = fragment.requireView().findViewById(R.id.rvProfile);
        // A RecyclerView only creates view holders once laid out, so it is measured 1080 wide with
        // at most 4000 in height and then laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // The notification row is the second one; only it shows the switch, turned on.
        ProfileViewHolder row = (ProfileViewHolder) rows.findViewHolderForAdapterPosition(1);
        assertEquals(activity.getString(R.string.notifications), row.binding.gigNameTv.getText().toString());
        assertEquals(View.VISIBLE, row.binding.switches.getVisibility());
        assertTrue(row.binding.switches.isChecked());

        // Clicking flips the switch from on to off; the two waits then need the change both on the
        // server and in the user saved in AppPreferences.
        row.binding.switches.performClick();
        waitFor(() -> "off".equals(server.user(DEMO).get("is_notification").getAsString()));
        waitFor(() -> "off".equals(AppPreferences.INSTANCE.getUser().isNotification()));
    }
}
