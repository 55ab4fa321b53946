/*
 * Drives the landing activity through Robolectric against a local BackendServer whose URL is
 * written into the "renlaro" preferences before each test. Button taps are checked through the
 * next intent the shadow activity records. Outcomes that depend on the network are checked by
 * polling the main looper, then reading the server's recorded locations and users and the stored
 * preferences. The two social tests skip the SDK screens: Google's result is fed back with
 * receiveResult, Facebook's profile is set straight on the view model, and both then share
 * assertLandsHomeAs.
 */
package com.renlaro.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import api.ApiClient;
import backend.BackendServer;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.ui.home.HomeActivity;
import com.renlaro.app.ui.signin.SignInActivity;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The landing screen against the backend stand-in: it opens on the carousel's first page and its
 * Sign in button opens the sign-in screen; with no country stored yet, the device's location goes
 * to the server with its country. The Google and Facebook buttons open their SDKs' sign-in screens;
 * the account those hand back signs the user in at the server and lands home.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() {
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheFirstLandingPageAndSignInOpensTheSignInScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-looper work before the pager's texts are read.
        ShadowLooper.idleMainLooper();

        View pager = activity.findViewById(R.id.mainVp);
        // Searches the whole pager subtree, so the title counts wherever the page's views put it.
        assertTrue(texts(pager).contains(activity.getString(R.string.landing_title_1)));

        activity.findViewById(R.id.btnLogin).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        // hasExtra together with a default of true means only an extra stored as false passes.
        assertTrue(started.hasExtra("from"));
        assertFalse(started.getBooleanExtra("from", true));
    }

    @Test
    public void withNoCountryStoredTheLocationGoesToTheServerWithItsCountry() throws Exception {
        // Grants fine location so the activity's lookup is permitted, then enables the GPS
        // provider with a known last fix so a lookup gets it at once.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-1.2921);
        fix.setLongitude(36.8219);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // Only create() runs here: the view model and its geocoder exist after it, and the
        // geocoder must be primed before start(), when the location is observed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        Address address = new Address(Locale.US);
        address.setCountryCode("KE");
        // Any reverse lookup now returns this single address with country code KE, whatever the
        // coordinates.
        Shadows.shadowOf(controller.get().getMainViewModel().getGeocoder())
                .setFromLocation(Collections.singletonList(address));
        // Started, the screen observes the location, whose last known fix comes at once.
        controller.start().resume().visible();

        // The request runs on OkHttp's threads and comes back to the main looper.
        List<JsonObject> sent = server.locations();
        // Polls until the server has recorded a location, at most 100 rounds of 50 ms.
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            sent = server.locations();
        }
        // Exactly one is required, so a second send for the same fix fails here; the latitude is
        // compared as text, so the -1.2921 set above must come back unchanged.
        assertEquals(1, sent.size());
        assertEquals("KE", sent.get(0).get("country_code").getAsString());
        assertEquals("-1.2921", sent.get(0).get("latitude").getAsString());
        // The country must also be kept locally under location_iso_country_code.
        assertEquals("KE", context.getSharedPreferences("renlaro", Context.MODE_PRIVATE)
                .getString("location_iso_country_code", null));
    }

    @Test
    public void googleOpensItsSignInScreenAndTheAccountItHandsBackLandsHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.google).performClick();
        Intent signIn = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());

        // The email here is the one assertLandsHomeAs later looks up on the server.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-1001\",\"email\":\"amina@example.com\","
                + "\"givenName\":\"Amina\",\"familyName\":\"Okafor\",\"expirationTime\":4102444800,"
                + "\"obfuscatedIdentifier\":\"g-1001\",\"grantedScopes\":[\"email\"]}");
        // Robolectric delivers this as the result of the signIn intent, so the activity's result
        // handling runs as if the Google screen had finished with success.
        Shadows.shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertLandsHomeAs(activity, "amina@example.com");
    }

    @Test
    public void facebookOpensItsLoginScreenAndTheProfileItHandsBackLandsHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.facebook).performClick();
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());

        // What the Graph API answers for the signed-in user (FacebookLoginCallback's request).
        JSONObject me = new JSONObject().put("id", "fb-77").put("email", "kofi@example.com")
                .put("first_name", "Kofi").put("last_name", "Mensah");
        // The request only gives the response an origin; nothing executes it, so no network call
        // is made.
        GraphRequest request = new GraphRequest(null, "me", null, null, null, null);
        // Setting the profile value directly plays the part of the Facebook callback; setValue is
        // allowed because Robolectric runs the test on the main thread.
        activity.getMainViewModel().getUserProfile().setValue(new GraphResponse(request, null, me.toString(), me));
        assertLandsHomeAs(activity, "kofi@example.com");
    }

    /** The server's answer comes back on OkHttp's threads; then the user and token are kept. */
    private void assertLandsHomeAs(MainActivity activity, String email) throws Exception {
        // The same five-second poll as elsewhere; the first started intent is taken as the landing
        // result.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A token under logintoken and a user record on the server together show that the sign-in
        // completed on both sides.
        assertNotNull(context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).getString("logintoken", null));
        assertNotNull(server.user(email));
    }

    /**
     * Collects the text of every TextView under view, depth first and including view itself; other
     * leaves add nothing, and an empty group yields an empty list.
     */
    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
