/*
 * Starts a fake backend and signs in its demo user through the app's own store. It posts answers
 * straight to the backend, opens home by its intent action and polls the main looper until the
 * profile text shows. The refresh part reaches the private refresh listener by reflection and
 * waits for the spinner to stop.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.home.HomeActivity;
import data.SharedStore;
import java.io.OutputStream;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import preferences.AppPreferences;

/**
 * A signed-in user opens home: the home tab greets them by name and shows the level the server's
 * count of their approved responses gives; pulled to refresh, it reloads and the spinner stops.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private BackendServer server;
    private String token;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // Written before ApiClient.create runs below, so the address is in place when the client
        // for the store is created.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // Calls a Kotlin suspend function from Java: runBlocking supplies the continuation c and
        // blocks until the login result is back.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // Throws ClassCastException if the login was not a Success, failing the test at setup.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        token = user.getAccessToken();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(token);
        // Together with the saved user and token, this flag marks the session as signed in before
        // any activity starts.
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** One answer to the shop-mapping gig, which the server approves. */
    private void answerAGig(int n) throws Exception {
        // Goes to the backend directly, not through the app, with the bearer token saved at setup.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "answers").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer " + token);
        post.setRequestProperty("Content-Type", "application/json");
        String body = "{\"survey_id\":3,\"response\":[{\"id\":\"31\",\"answer\":\"Shop " + n
                + "\"},{\"id\":\"32\",\"answer\":\"shop" + n + ".jpg\"}]}";
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // 201 means the backend created the answer; any other code fails the test here.
        assertEquals(201, post.getResponseCode());
    }

    private static String text(HomeActivity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void theHeaderGreetsTheUserWithTheLevelOfTheirApprovedResponses() throws Exception {
        // Twelve answers give the expected "12 of 100" note and the Level 2 Newbie label.
        for (int i = 0; i < 12; i++) answerAGig(i);

        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_HOME").setPackage(context.getPackageName());
        // Checks that the action resolves to HomeActivity through the manifest before the activity
        // is built with that same intent.
        assertEquals(HomeActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, open).setup().get();

        // The profile comes from the server on OkHttp's threads and back on the main looper.
        for (int i = 0; i < 100 && !text(activity, R.id.homeUserLevel).contains("Newbie"); i++) {
            // At most 100 rounds of 50 ms, about 5 seconds; each round gives the network threads
            // time to answer, then runs what they posted to the main looper.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Welcome Demo", text(activity, R.id.homeWelcomeUser));
        assertEquals("Level 2: Newbie", text(activity, R.id.homeUserLevel));
        assertTrue(text(activity, R.id.homeUserLevelNote).startsWith("12 of 100"));

        // Pulled to refresh (what the layout's drag calls), the feed reloads and the spinner stops.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.homeSwipeRefreshLayout);
        // The listener is a private field, so it is read by reflection; setRefreshing(true) comes
        // first so the spinner is on, as a drag would leave it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        for (int i = 0; i < 100 && swipe.isRefreshing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // After the polling loop, the reload's completion must have turned the spinner off.
        assertFalse(swipe.isRefreshing());
    }
}
