/*
 * Drives the home screen, gig detail and history screens end to end against a local BackendServer
 * started fresh for each test, with the demo user signed in through the real login call. Shared
 * helpers open home on the gigs tab and pump the main looper until a RecyclerView has rows,
 * because network replies arrive on OkHttp threads and only reach the UI once the looper runs. The
 * detail tests take the Intent the list started, since Robolectric records it without launching
 * it, and build GigDetailActivity from it themselves. Other tests drive a deep link, a stubbed
 * translator, location permissions and the map, and one parses a history JSON with missing fields.
 */
package app.gig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renlaro.app.R;
import com.google.gson.Gson;
import com.renlaro.app.core.data.model.response.CompletedGig;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.SurveyAnswer;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.home.HomeActivity;
import data.SharedStore;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;
import com.renlaro.app.ui.activity.GigDetailActivity;
import com.renlaro.app.core.data.model.response.Gig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.Translator;
import androidx.lifecycle.LifecycleOwner;
import java.lang.reflect.Field;
import org.robolectric.android.controller.ActivityController;
import preferences.AppPreferences;

/**
 * A signed-in user opens the gigs tab on home and sees the server's active gigs, demographic
 * first, each with its reward; tapping one (or its link) opens its detail, in French too; the
 * history page shows answered gigs with the time they were answered.
 */
@RunWith(RobolectricTestRunner.class)
public class GigsTabTest {
    private BackendServer server;
    private User user;

    /**
     * Runs before each test so every test starts with its own server and a stored signed-in user.
     */
    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // The server's base URL goes under ApiClient.BASE_URL before any client is created from
        // this context, so requests reach the local server.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking passes the coroutine continuation c to the suspend login and blocks until it
        // returns.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // A failed login is not a Success, so this cast throws and the test fails at setup.
        user = ((Success<LoginResponse>) login).getData().getUser();
        // User, token and then the login flag are stored, so the home screen opens signed in
        // rather than on a sign-in path.
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        // Stops the server after each test, including the link test, which has already stopped it
        // itself.
        server.stop();
    }

    /** Runs the main looper until [list] shows rows, while OkHttp answers on its own threads. */
    static void waitForRows(RecyclerView list) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, so a server that never answers fails the test
        // after about five seconds instead of hanging it.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // RecyclerView only creates child rows during layout, so each pass measures and lays
            // it out on a fixed 1080 by 1920 screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume; selecting the gigs item and
     * idling the looper runs the pending tab switch before the list is looked up.
     */
    static HomeActivity openTheGigsTab() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The intent names the home action and the app package, not a class, so the manifest's
        // intent filter is exercised too.
        Intent open = new Intent("com.renlaro.app.actions.OPEN_HOME").setPackage(context.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        activity.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.gigs);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theGigsTabListsTheServersActiveGigs() throws Exception {
        HomeActivity activity = openTheGigsTab();
        RecyclerView list = activity.findViewById(R.id.homeTasksRv);
        waitForRows(list);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.gigTitleTv));
        // The demographic gig comes first, ahead of the order of the other two.
        assertEquals(List.of("Tell us about yourself", "Soft drink price check", "Map the shops on your street"), titles);
        // Row 1 is the price check; its reward of 2.5 shows in the list as "$ 2.50".
        assertEquals("$ 2.50", text(list.getChildAt(1), R.id.gigRewardTv));
        // The demographic gig pays nothing and starts as a survey.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.gigRewardTv).getVisibility());
        assertEquals("Take survey", text(list.getChildAt(0), R.id.startNowBtn));
    }

    @Test
    public void tappingAGigOpensItsDetailWithTitleAndReward() throws Exception {
        HomeActivity home = openTheGigsTab();
        RecyclerView list = home.findViewById(R.id.homeTasksRv);
        waitForRows(list);
        list.getChildAt(1).performClick();

        // getNextStartedActivity returns and removes the recorded intent; resolving it through the
        // package manager shows the action maps to GigDetailActivity.
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.renlaro.app.actions.OPEN_SURVEY_DETAIL", opened.getAction());
        assertEquals(GigDetailActivity.class.getName(),
                home.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        GigDetailActivity detail = Robolectric.buildActivity(GigDetailActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Soft drink price check", ((TextView) detail.findViewById(R.id.survey_name_tv)).getText().toString());
        // The detail shows the same reward unformatted, as "2.5".
        assertEquals("2.5", ((TextView) detail.findViewById(R.id.task_reward_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scroll).getVisibility());

        // Start, once the server answers, opens the gig's questions.
        detail.findViewById(R.id.task_start_now_btn).performClick();
        Intent next = null;
        // Start waits on the server, so the loop polls for the next started activity in the same
        // way waitForRows polls for rows.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(detail).getNextStartedActivity();
        }
        assertEquals("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS", next.getAction());

        // In French the gig's texts go through the translator first, then the same detail is
        // bound; the gig fetched fresh from the server (here retitled since the list) is too.
        AppPreferences.INSTANCE.getPreferences().edit().putString("language", "fr").putString("locale", "fr-FR").commit();
        // The listed gig is retitled "Old title" so that only the copy fetched fresh from the
        // server can produce the expected title.
        Gig listed = opened.getParcelableExtra("com.renlaro.app.extras.SURVEY");
        listed.getSurveyTask().setTitle("Old title");
        ActivityController<GigDetailActivity> controller = Robolectric.buildActivity(GigDetailActivity.class,
                new Intent(opened).putExtra("com.renlaro.app.extras.SURVEY", listed));
        // The field named lifecycleJob is set on the uncreated activity before setup(), so
        // onCreate already finds the stub Translator, which prefixes "FR " and reports its model
        // downloaded at once.
        Field translator = GigDetailActivity.class.getDeclaredField("lifecycleJob");
        translator.setAccessible(true);
        translator.set(controller.get(), new Translator() {
            @Override public Task<String> translate(String text) { return Tasks.forResult("FR " + text); }
            @Override public Task<Void> downloadModelIfNeeded() { return Tasks.forResult(null); }
            @Override public void close() { }
            @Override public void onDestroy(LifecycleOwner owner) { }
        });
        GigDetailActivity french = controller.setup().get();
        TextView name = french.findViewById(R.id.survey_name_tv);
        // Both "FR Soft drink price check" and the untranslated fresh title end with the server's
        // title, so the loop stops once either is shown and the assert below picks the translated
        // one.
        for (int i = 0; i < 100 && !name.getText().toString().endsWith("Soft drink price check"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("FR Soft drink price check", name.getText().toString());
        assertEquals(View.VISIBLE, french.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void aGigsLinkOpensItsDetail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + context.getString(R.string.deep_link_host) + "/deeplink/surveys/2"));
        assertEquals(GigDetailActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        GigDetailActivity detail = Robolectric.buildActivity(GigDetailActivity.class, link).setup().get();
        TextView name = detail.findViewById(R.id.survey_name_tv);
        for (int i = 0; i < 100 && !"Soft drink price check".equals(name.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Soft drink price check", name.getText().toString());

        // Start with the server out of reach: its compliance check has no answer, so the gig's
        // questions do not open and the failure is shown.
        server.stop();
        detail.findViewById(R.id.task_start_now_btn).performClick();
        TextView message = null;
        for (int i = 0; i < 100 && message == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            message = shown == null ? null : shown.findViewById(android.R.id.message);
        }
        assertEquals(context.getString(R.string.network_error_message), message.getText().toString());
        // A null next activity means the questions screen was not opened after the failure.
        assertEquals(null, Shadows.shadowOf(detail).getNextStartedActivity());
    }

    /** From the gigs tab, the outlet-mapping gig's detail, its map ready. */
    private static GigDetailActivity openTheMappingGig() throws InterruptedException {
        HomeActivity home = openTheGigsTab();
        RecyclerView list = home.findViewById(R.id.homeTasksRv);
        waitForRows(list);
        // Row 2 is the mapping gig; its recorded intent builds the detail directly.
        list.getChildAt(2).performClick();
        GigDetailActivity detail = Robolectric.buildActivity(GigDetailActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return detail;
    }

    @Test
    public void aRefusedLocationOnTheMapOffersTheAppsSettings() throws Exception {
        GigDetailActivity detail = openTheMappingGig();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(detail).getLastRequestedPermission();
        // Fine location is asked before coarse, in one request.
        assertEquals(List.of(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION), List.of(asked.requestedPermissions));
        int denied = android.content.pm.PackageManager.PERMISSION_DENIED;
        // Both permissions are denied by calling the result callback directly with the recorded
        // request code.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {denied, denied});
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.location_permission_required),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + detail.getPackageName(), settings.getDataString());
    }

    @Test
    public void aMappingGigsDetailMapsItsOutletsAroundTheUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Granting both permissions before the detail opens means no request is made in this test.
        Shadows.shadowOf((android.app.Application) context).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS on, standing in Nairobi.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-1.29);
        here.setLongitude(36.82);
        here.setTime(System.currentTimeMillis());
        // The fix is timestamped now, so it is a current last known GPS location.
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        GigDetailActivity detail = openTheMappingGig();

        // The map follows the device: the fix moves it there, and the gig's outlets mapped in the
        // region shown come back as markers (the other seeded shop was mapped by no gig).
        GoogleMap map = detail.getMapManager().getGoogleMap();
        List<String> titles = new ArrayList<>();
        // Markers come back only after the server answers, so the titles are reread from the map
        // on each pass until there are two.
        for (int i = 0; i < 100 && titles.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            titles.clear();
            for (Marker marker : map.getMarkers()) titles.add(marker.getTitle());
        }
        // The camera must sit exactly on the fix's latitude, within 1e-9.
        assertEquals(-1.29, map.getCameraPosition().target.latitude, 1e-9);
        // Marker order is not fixed, so the titles are sorted before comparing.
        titles.sort(null);
        assertEquals(List.of("Ikeja Corner Store", "Mama Njeri Shop"), titles);
    }

    @Test
    public void theHistoryPageShowsAnAnsweredGigsCard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The answer targets survey 2, the price check, for the signed-in user, with responses to
        // questions 21 and 22.
        SurveyAnswer answer = new Gson().fromJson("{\"survey_id\": 2, \"user_id\": " + user.getId()
                + ", \"response\": [{\"id\": 21, \"answer\": \"fridge.jpg\"}, {\"id\": 22, \"answer\": \"1.20\"}]}", SurveyAnswer.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ApiClient.INSTANCE.create(context).submitAnswer(answer, c));

        HomeActivity home = openTheGigsTab();
        // Page 1 of the pager is the history page; false switches without smooth scrolling, so one
        // looper idle settles it.
        home.<ViewPager2>findViewById(R.id.gigsVp).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.historyRv);
        waitForRows(list);

        View card = list.getChildAt(0);
        assertEquals("Soft drink price check", text(card, R.id.historySurveyNameTv));
        assertEquals("Your response was approved.", text(card, R.id.historyStatusTv));
        assertEquals(View.GONE, card.findViewById(R.id.historyOutletGroup).getVisibility());
        // The server's time to the second (its microseconds are no milliseconds), as it was in UTC.
        String createdAt = server.answers().get(0).get("created_at").getAsString();
        assertEquals(java.time.LocalDateTime.parse(createdAt.substring(0, 19)).format(
                java.time.format.DateTimeFormatter.ofPattern("dd MMM, yyyy hh:mm a", java.util.Locale.getDefault())),
                text(card, R.id.historyDateTimeTv));
    }

    @Test
    public void aHistoryEntryWithoutItsSurveyOrTimeKeepsTheirDefaults() {
        // The JSON has no survey_id and no created_at, so the parsed gig must keep -1 and the
        // empty string.
        CompletedGig gig = ApiClient.INSTANCE.getGson().fromJson(
                "{\"id\": 4, \"survey_task\": {\"title\": \"Shelf check\"}}", CompletedGig.class);
        assertEquals(-1, gig.getSurveyId());
        assertEquals("", gig.getCreatedAt());
    }
}
