/*
 * Robolectric tests of SplashActivity against a BackendServer that setUp starts, and tearDown
 * stops, around each test. setUp commits the server's base URL under the ApiClient.BASE_URL key
 * before any activity is built. Both tests pump the main looper by hand. The first polls until the
 * rate is stored, then advances the clock to reach the delayed start of HomeActivity. The second
 * lays out the sheet's list itself so that its rows exist to be clicked.
 */
package com.renlaro.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.dialog.BottomDropDownFragment;
import backend.BackendServer;
import com.google.gson.Gson;
import com.renlaro.app.core.data.model.response.ExchangeRateCurrency;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.home.HomeActivity;
import app.localization.CurrencyFormatter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import preferences.AppPreferences;

/**
 * The launcher against the backend stand-in: a signed-in user's display currency gets its rate from
 * the server and the splash fades into home; picking a language on the splash's sheet stores it and
 * starts the splash again for that language.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = BackendServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // commit writes synchronously, so the URL is already stored when a test builds the
        // activity, whereas apply could still be pending.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSignedInUserGetsTheServersRateAndGoesHomeAfterTheFade() throws Exception {
        // Parsed with the app's own Gson from ApiClient, so display_currency maps onto User the
        // way the app maps it; every other field stays unset.
        User user = ApiClient.INSTANCE.getGson().fromJson("{\"display_currency\": \"EUR\"}", User.class);
        AppPreferences.INSTANCE.saveUser(user);
        prefs.edit().putBoolean("IsLoginPref", true).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The rate request runs on OkHttp's threads and comes back to the main looper.
        for (int i = 0; i < 100 && prefs.getString("EXCHANGE_CURRENCY", null) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ExchangeRateCurrency stored =
                new Gson().fromJson(prefs.getString("EXCHANGE_CURRENCY", null), ExchangeRateCurrency.class);
        assertNotNull(stored);
        // One USD costs 0.92 EUR (the seed's rate), so $5 shows as 4.60 EUR.
        assertEquals("EUR", stored.getSource().getCurrency());
        assertEquals(0.92, stored.getRate(), 1e-9);
        assertEquals(4.6, CurrencyFormatter.INSTANCE.exchangeAmount(5.0), 1e-9);

        // Advances the paused main looper's clock by two seconds and runs every task due by then,
        // so a navigation posted with a delay of up to 2 s has run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the earliest recorded start intent off the queue, so
        // HomeActivity must be the first activity the splash started.
        assertEquals(new ComponentName(splash, HomeActivity.class),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent());
    }

    @Test
    public void pickingALanguageStoresItAndRestartsTheSplashInIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BottomDropDownFragment sheet = (BottomDropDownFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(BottomDropDownFragment.class.getSimpleName());
        RecyclerView list = sheet.getScreenBin().revDropDownList;
        // RecyclerView creates no child rows until it is measured and laid out: 1080 px wide
        // exactly and up to 1920 px tall, so only rows that fit are created and searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        CheckBox french = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox row = (CheckBox) list.getChildAt(i);
            // getText returns a CharSequence that may be styled, so contentEquals compares
            // characters where String.equals would need a String.
            if ("Français".contentEquals(row.getText())) french = row;
        }
        assertNotNull(french);
        french.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("fr", prefs.getString("language", null));
        assertEquals("fr-FR", prefs.getString("locale", null));
        ShadowActivity shadow = Shadows.shadowOf(splash);
        Intent restart = shadow.getNextStartedActivity();
        // The start check may have left for the landing first; the restart comes after it.
        while (restart != null && !SplashActivity.class.getName().equals(restart.getComponent().getClassName())) {
            // Each call takes the next intent; when the queue runs out, restart becomes null and
            // the assertion below fails.
            restart = shadow.getNextStartedActivity();
        }
        assertNotNull(restart);
        assertEquals("fr", restart.getStringExtra("com.renlaro.app.extras.TRANSLATOR_LANGUAGE"));
        assertTrue(splash.isFinishing());
    }
}
