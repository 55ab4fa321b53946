/*
 * Robolectric tests that start HomeActivity and check what it does with the app's state, most of
 * them against a BackendServer started in the test process. signInTheDemoUser points the app's
 * saved base URLs at that server, logs the demo user in through SharedStore and saves the user and
 * token in AppPreferences, so an activity built afterwards starts signed in. Every test that signs
 * in stops the returned server as its last step. Replies arrive off the main thread, so the tests
 * poll with waitFor or idle the main looper before they read dialogs or the server's records.
 */
package com.renlaro.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import api.ApiClient;
import app.api.SuprSendApiService;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlaro.app.R;
import com.renlaro.app.RenlaroApp;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;
import com.renlaro.app.ui.splash.SplashViewModel;
import com.renlaro.app.viewmodel.AuthViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start of every screen: the manifest's Application is RenlaroApp, and an activity on the
 * app's base is injected before it is created (a push it was opened from is logged) and gets its
 * view models from the app's DI graph through Hilt's factory. Signed in, home sends the device's
 * position (location allowed) and its push token to the server; location denied, it shows the
 * settings dialog; location off, the dialog asking to turn it on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void anActivityOnTheBaseGetsItsViewModelsFromTheAppGraph() {
        // These extras mark the launch as opened from a SurveyAssign notification for survey 7, so
        // the last analytics event is expected to be notification_opened.
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("com.renlaro.app.extras.OPEN_FROM_NOTIFICATION", true)
                .putExtra("com.renlaro.app.extras.NOTIFICATION_TYPE", "SurveyAssign")
                .putExtra("com.renlaro.app.extras.SURVEY_ID", 7L);
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // is resumed when the app-level assertions run.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, fromPush).setup().get();

        assertTrue(activity.getApplication() instanceof RenlaroApp);
        // RenlaroApp.instance tracks the activity in front, which after setup() must be this one.
        assertSame(activity, RenlaroApp.instance.getCurrentActivity());
        assertNotNull(activity.analytics);
        // The logged events come back in order as name and parameter pairs, and the last pair's
        // first element is the newest event's name.
        List<Pair<String, Bundle>> logged = FirebaseAnalytics.getInstance(activity).getLogged();
        assertEquals("notification_opened", logged.get(logged.size() - 1).getFirst());
        assertTrue(RenlaroApp.instance.isInForeground());

        // Hilt's factory, not the default one, which could not build these constructors.
        assertTrue(activity.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
        // With no factory passed, the provider uses the activity's default factory, which was just
        // checked to be Hilt's.
        ViewModelProvider provider = new ViewModelProvider(activity);
        AuthViewModel auth = provider.get(AuthViewModel.class);
        SplashViewModel splash = provider.get(SplashViewModel.class);
        assertNotNull(auth);
        assertNotNull(splash);
        // A second get for the same class must return the same instance, because the activity's
        // ViewModelStore keeps one per key.
        assertSame(auth, provider.get(AuthViewModel.class));
    }

    @Test
    public void signedInWithLocationAllowedHomeSendsThePositionAndThePushToken() throws Exception {
        BackendServer server = signInTheDemoUser();
        Context context = RuntimeEnvironment.getApplication();
        // Location and notification permissions are granted before the activity is built, so home
        // finds them already allowed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // The network country "ke" is expected back upper-cased as the user's iso_code "KE".
        Shadows.shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("ke");
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This GPS fix at -1.2921, 36.8219 becomes the provider's last known location, and its
        // latitude must reach the server's record as "-1.2921".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-1.2921);
        fix.setLongitude(36.8219);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // commit() writes the push token synchronously, so it is in place before the activity
        // starts, and it must come back as the server's device_token.
        AppPreferences.INSTANCE.getPreferences().edit().putString("PushToken", "push-token-1").commit();

        Robolectric.buildActivity(HomeActivity.class).setup();
        // The loop ends only when the server's record has both the latitude and this token, or
        // after 100 rounds of 50 ms.
        waitFor(() -> server.user("demo@renlaro.test").has("latitude")
                && "push-token-1".equals(server.user("demo@renlaro.test").get("device_token").getAsString()));
        JsonObject user = server.user("demo@renlaro.test");
        assertEquals("-1.2921", user.get("latitude").getAsString());
        assertEquals("KE", user.get("iso_code").getAsString());
        assertEquals("push-token-1", user.get("device_token").getAsString());
        // A SuprSend user keyed by the server's id for this user must exist too.
        assertNotNull(server.suprSendUser(user.get("id").getAsString()));
        server.stop();
    }

    @Test
    public void locationDeniedShowsTheSettingsDialog() throws Exception {
        BackendServer server = signInTheDemoUser();
        // No permissions are granted here, so the next started-for-result intent is the permission
        // request, which is answered just below.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The system's permission screen answers: nothing granted.
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent()
                        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", activity.getPendingPermissions().toArray(new String[0]))
                        .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[activity.getPendingPermissions().size()]));
        // Idling the main looper delivers the result to the activity's callback, which shows its
        // dialog.
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the dialog shown most recently, and its txtMessage view must
        // hold the settings message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.permissions_settings_message),
                ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        server.stop();
    }

    @Test
    public void withLocationOffHomeAsksToTurnItOn() throws Exception {
        BackendServer server = signInTheDemoUser();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is switched off while the permissions stay granted, so the dialog expected is
        // the one asking to turn location on.
        Shadows.shadowOf(manager).setLocationEnabled(false);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.title_enable_location),
                ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        server.stop();
    }

    /**
     * The caller owns the returned server and must stop it.
     */
    private static BackendServer signInTheDemoUser() throws Exception {
        BackendServer server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Both clients read their base URL from the "renlaro" preferences under their BASE_URL
        // keys, and commit() writes them before the client is created.
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl())
                .putString(SuprSendApiService.BASE_URL, server.suprSendBaseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking runs the suspending login on the test thread and returns its Result.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // The cast expects a Success, so a failed login throws ClassCastException here.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        // The user and access token go into the AppPreferences singleton, where the activities
        // started afterwards read them.
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        return server;
    }

    /** The requests run on OkHttp's threads and come back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop waits at most about 5 seconds and returns quietly on timeout, so the assertions
        // after it report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
