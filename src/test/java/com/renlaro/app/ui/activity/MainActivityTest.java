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

import api.ApiClient;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.ui.signin.SignInActivity;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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
 * to the server with its country.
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
        ShadowLooper.idleMainLooper();

        View pager = activity.findViewById(R.id.mainVp);
        assertTrue(texts(pager).contains(activity.getString(R.string.landing_title_1)));

        activity.findViewById(R.id.btnLogin).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("from"));
        assertFalse(started.getBooleanExtra("from", true));
    }

    @Test
    public void withNoCountryStoredTheLocationGoesToTheServerWithItsCountry() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-1.2921);
        fix.setLongitude(36.8219);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        Address address = new Address(Locale.US);
        address.setCountryCode("KE");
        Shadows.shadowOf(controller.get().getMainViewModel().getGeocoder())
                .setFromLocation(Collections.singletonList(address));
        // Started, the screen observes the location, whose last known fix comes at once.
        controller.start().resume().visible();

        // The request runs on OkHttp's threads and comes back to the main looper.
        List<JsonObject> sent = server.locations();
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            sent = server.locations();
        }
        assertEquals(1, sent.size());
        assertEquals("KE", sent.get(0).get("country_code").getAsString());
        assertEquals("-1.2921", sent.get(0).get("latitude").getAsString());
        assertEquals("KE", context.getSharedPreferences("renlaro", Context.MODE_PRIVATE)
                .getString("location_iso_country_code", null));
    }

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
