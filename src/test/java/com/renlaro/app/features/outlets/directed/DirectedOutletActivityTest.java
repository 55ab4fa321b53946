package com.renlaro.app.features.outlets.directed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.features.outlets.R;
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
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/**
 * A signed-in user at a spot in Nairobi opens a directed gig's outlets: the app sends the spot to
 * the server, and the list page shows the gig's outlets nearest first, with their distances.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectedOutletActivityTest {
    /**
     * Each test gets its own server, started before the sign-in and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void signInTheDemoUser() throws Exception {
        // The server is started first because its base URL has to be stored before the API client
        // is created below.
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the URL is in the preferences before ApiClient.create
        // reads this context.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking waits for the suspend login, so setup goes on only once the server has
        // answered.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // The cast assumes the login succeeded; a failed login throws here and fails setup rather
        // than a later assertion.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        // The user, the token and the login flag together let the screens under test start signed
        // in.
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so a failed run never leaves its server
        // running.
        server.stop();
    }

    /** The device: GPS on, location allowed, standing 100 m from Mama Njeri Shop, on a Kenyan network. */
    private static void standInNairobi(Application app) {
        // Both location permissions are granted before any location is set, so the activity can
        // read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-1.2912);
        here.setLongitude(36.8219);
        // The fix is stamped with the current time so it is recent when the activity reads it.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // No geocoder here: the country comes from the mobile network.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("ke");
    }

    /**
     * This throws a NullPointerException if the position has no view holder, so the list must be
     * measured and laid out first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void theListShowsTheGigsOutletsNearestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standInNairobi(app);
        // A directed gig as the gig screens hand it on (GigDetailObserver, GigEventHandler).
        Gig gig = new Gson().fromJson("{\"id\":2,\"survey_id\":2,\"recurring_run_id\":7,\"survey_task\":"
                + "{\"id\":2,\"title\":\"Soft drink price check\",\"is_directed_outlet_mapping\":true}}", Gig.class);
        // The intent names only an action and this package, so the resolve check below proves the
        // manifest sends that action to this activity.
        Intent open = new Intent("com.renlaro.app.actions.OPEN_DIRECTED_OUTLET").setPackage(app.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        assertEquals(DirectedOutletActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // setup() runs create, start and resume, so the screen is showing before any click.
        DirectedOutletActivity activity = Robolectric.buildActivity(DirectedOutletActivity.class, open).setup().get();

        // The switch button turns the pager to the list page.
        ViewPager2 pager = activity.findViewById(R.id.directedOutletVp);
        // The pager opens on the map page, at index 0.
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.changeViewBtn).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The location goes to the server, whose answer reloads the list (OkHttp's threads, then
        // the main looper).
        RecyclerView list = pager.findViewById(R.id.directedOutletListMsv).findViewById(R.id.directedOutletRv);
        // This polls for up to 100 × 50 ms, about 5 s, until the server has stored a latitude.
        // Idling the main looper on each round runs whatever the network callbacks have posted.
        for (int i = 0; i < 100 && !server.user("demo@renlaro.test").has("latitude"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Then the list reloads with the distances from there.
        for (int i = 0; i < 40; i++) {
            // A fixed 40 × 25 ms, about 1 s, of idling. No observable state marks the end of the
            // reload, so a slower reload fails the assertions below.
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // RecyclerView binds view holders only during layout. It is laid out at a fixed 1080 ×
        // 1920 so the first rows exist for text().
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        JsonObject user = server.user("demo@renlaro.test");
        // The server keeps the latitude exactly as the device reported it. The network gave "ke",
        // but the server holds "KE".
        assertEquals("-1.2912", user.get("latitude").getAsString());
        assertEquals("KE", user.get("iso_code").getAsString());

        // At least three outlets must load, but only the first two rows are checked.
        assertTrue(list.getAdapter().getItemCount() >= 3);
        // About 100 m away: inside the survey radius, so the survey can start there.
        assertEquals("Mama Njeri Shop", text(list, 0, R.id.outletNameTv));
        assertEquals("100 m away", text(list, 0, R.id.outletDistanceTv));
        assertEquals("Start survey", text(list, 0, R.id.actionBtn));
        // Kilimani is a few km off: directions instead.
        assertEquals("Kilimani Mini Mart", text(list, 1, R.id.outletNameTv));
        assertTrue(text(list, 1, R.id.outletDistanceTv).endsWith("km away"));
        assertEquals("Directions", text(list, 1, R.id.actionBtn));

        // The map page's carousel reloaded with the same distances.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // ViewPager2's first child is its internal RecyclerView, and the map page is at adapter
        // position 0.
        RecyclerView carousel = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.directedOutletRv);
        // Its recentre button shows an icon.
        assertNotNull(((android.widget.ImageView) pages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.locationBtn)).getDrawable());
        // The carousel needs its own layout pass, at 1080 × 600, before its rows can be read.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1080, 600);
        assertEquals("Mama Njeri Shop", text(carousel, 0, R.id.outletNameTv));
        assertEquals("100 m away", text(carousel, 0, R.id.outletDistanceTv));
        assertEquals("Kilimani Mini Mart", text(carousel, 1, R.id.outletNameTv));
        assertEquals("Directions", text(carousel, 1, R.id.actionBtn));
    }
}
