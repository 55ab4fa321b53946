/*
 * Exercises the personal-info wizard against a local BackendServer with the demo user already
 * signed in by setUp, which logs in through SharedStore and stores the user, the token and the
 * login flag. Each test opens the activity by its intent action and uses waitFor for pages that
 * load asynchronously. It fills fields, and drop-down sheets through pickInSheet, submits, then
 * checks the pager index, the server's user record and AppPreferences. The second test adds a
 * demographic gig extra and follows the answers posted from the profile, then the ethnicity and
 * hobbies pages, then a reopened wizard that must tick the saved choices.
 */
package com.renlaro.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.BottomDropDownFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/** A signed-in user fills the personal-info wizard's first page (display currency too) and saves it. */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalInfoActivityTest {
    private BackendServer server;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        // loginWithEmail is a suspend function, so runBlocking supplies the continuation c and
        // blocks the test thread until the server answers.
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // The cast throws if login did not return Success, which stops setUp before any test runs.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        // Marks the session as logged in, alongside the user and token stored above.
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until [done] holds, letting OkHttp's threads answer in between. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idles before each sleep so work already queued runs first; at most 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A last idle lets work posted during the final sleep run; the assertion turns a timeout
        // into a failure rather than a silent pass.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void savingTheDetailsPageUpdatesTheUserAndMovesToTheNextPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO").setPackage(context.getPackageName());
        // Resolving the action through the package manager checks that the manifest maps it to
        // this activity, not just that the class can be built.
        assertEquals(MyPersonalInfoActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // Answered before on another device: secondary school, 65 kg.
        com.renlaro.app.core.data.model.response.User stored = AppPreferences.INSTANCE.getUser();
        // These edits are saved before the activity is built, so the education page has earlier
        // answers to show: level id 2 must display as Secondary.
        stored.setEducationalLevelId("2");
        stored.setWeight("65");
        stored.setWeightMeasurement("kg");
        AppPreferences.INSTANCE.saveUser(stored);
        MyPersonalInfoActivity activity = Robolectric.buildActivity(MyPersonalInfoActivity.class, open).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // The pages come once the profile options are stored.
        waitFor(() -> activity.findViewById(R.id.editFirst) != null);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(AppPreferences.INSTANCE.getProfileOptions());

        fillTheDetailsPage(activity);
        assertEquals("09 Mar, 2001", ((TextView) activity.findViewById(R.id.etDate)).getText().toString());
        // The display currency is picked from the currencies' sheet.
        activity.findViewById(R.id.etDisplayCurrency).performClick();
        ShadowLooper.idleMainLooper();
        // pickInSheet finds the sheet through whichever page opened it and taps the KES row.
        pickInSheet(activity, "KES");
        assertEquals("KES", ((TextView) activity.findViewById(R.id.etDisplayCurrency)).getText().toString());
        activity.findViewById(R.id.btnSubmit).performClick();

        // The pager reaching index 1 signals that the save round trip finished, so the server
        // record is read only after it.
        waitFor(() -> pager.getCurrentItem() == 1);
        JsonObject user = server.user("demo@renlaro.test");
        assertEquals("Ada", user.get("first_name").getAsString());
        assertEquals("Lovelace", user.get("last_name").getAsString());
        assertEquals("2001-03-09", user.get("dob").getAsString());
        assertEquals("female", user.get("gender").getAsString());
        assertEquals("no", user.get("have_children").getAsString());
        assertEquals("Ada", AppPreferences.INSTANCE.getUser().getFirstName());
        assertEquals("KES", user.get("display_currency").getAsString());

        // The education page, filled from the stored user: the level and weight given before; a
        // new level picked, the height typed, then it moves on too.
        View education = educationPage(activity).requireView();
        TextView level = education.findViewById(R.id.etEducation);
        // The level label is filled after the options load, so the test waits for any text before
        // comparing.
        waitFor(() -> level.getText().length() > 0);
        assertEquals("Secondary", level.getText().toString());
        assertEquals("65", ((EditText) education.findViewById(R.id.etWeight)).getText().toString());
        level.performClick();
        ShadowLooper.idleMainLooper();
        pickInSheet(activity, "University");
        assertEquals("University", level.getText().toString());
        // The cm radio is clicked before typing, so the height goes into the centimetre field.
        education.findViewById(R.id.radioCm).performClick();
        ((EditText) education.findViewById(R.id.etHeightCm)).setText("170");
        education.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("170", server.user("demo@renlaro.test").get("height").getAsString());
        // Picking University changes the level id on the server from 2 to 3.
        assertEquals("3", server.user("demo@renlaro.test").get("educational_level_id").getAsString());
    }

    /** The details page: name, birth date 9 March 2001, female, no children. */
    private static void fillTheDetailsPage(MyPersonalInfoActivity activity) {
        ((EditText) activity.findViewById(R.id.editFirst)).setText("Ada");
        ((EditText) activity.findViewById(R.id.profileLastNameInput)).setText("Lovelace");
        activity.findViewById(R.id.etDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: 2001, 2, 9 is 9 March, shown as 09 Mar, 2001 and sent as
        // 2001-03-09.
        date.updateDate(2001, 2, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback write into etDate before the next fields are set.
        ShadowLooper.idleMainLooper();
        ((RadioButton) activity.findViewById(R.id.radioF)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.radioNo)).setChecked(true);
    }

    private static Fragment educationPage(MyPersonalInfoActivity activity) {
        return page(activity, app.payment.setup.EducationDetailFragment.class);
    }

    /**
     * Returns the first fragment of the given type among the activity's own fragments, where the
     * pager's pages are kept; throws if none is attached yet.
     */
    private static Fragment page(MyPersonalInfoActivity activity, Class<? extends Fragment> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page;
        }
        throw new AssertionError("No page " + type.getSimpleName());
    }

    @Test
    public void aDemographicGigIsAnsweredFromTheProfileAtTheEducationPage() throws Exception {
        // The demographic gig's Start opens the wizard for it.
        Context context = RuntimeEnvironment.getApplication();
        // Built from JSON with the signed-in user's id and a task flagged as demographic;
        // survey_id 1 is what the posted answers must carry.
        com.renlaro.app.core.data.model.response.Gig gig = new com.google.gson.Gson().fromJson(
                "{\"id\":1,\"survey_id\":1,\"user_id\":" + AppPreferences.INSTANCE.getUser().getId()
                        + ",\"survey_task\":{\"id\":1,\"is_demographic_survey\":true}}",
                com.renlaro.app.core.data.model.response.Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        MyPersonalInfoActivity activity = Robolectric.buildActivity(MyPersonalInfoActivity.class, open).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> activity.findViewById(R.id.editFirst) != null);
        fillTheDetailsPage(activity);
        activity.findViewById(R.id.etOccupational).performClick();
        ShadowLooper.idleMainLooper();
        pickInSheet(activity, "Student");
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);

        // The education page's save answers the gig's questions from the profile.
        View education = educationPage(activity).requireView();
        // Each unit is chosen by its radio before its field is typed.
        education.findViewById(R.id.radioCm).performClick();
        ((EditText) education.findViewById(R.id.etHeightCm)).setText("170");
        education.findViewById(R.id.radioKg).performClick();
        ((EditText) education.findViewById(R.id.etWeight)).setText("65");
        education.findViewById(R.id.btnSubmit).performClick();
        // Waits for the first answers post, then reads only that one.
        waitFor(() -> !server.answers().isEmpty());
        JsonObject posted = server.answers().get(0);
        assertEquals(1, posted.get("survey_id").getAsInt());
        // Keys the posted response by question id; a repeated id keeps the last answer.
        java.util.Map<Integer, String> answers = new java.util.HashMap<>();
        for (com.google.gson.JsonElement e : posted.getAsJsonArray("response")) {
            answers.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("answer").getAsString());
        }
        // Both answers come from the details page: the gender from the radio and the occupation
        // from the Student pick.
        assertEquals("female", answers.get(11));
        assertEquals("Student", answers.get(13));
        // The user is told, the page's values are kept and the wizard goes on.
        waitFor(() -> educationPage(activity).getChildFragmentManager().findFragmentByTag("ca.b") != null);
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals("170", server.user("demo@renlaro.test").get("height").getAsString());

        // The ethnicity page goes on through the survey flow: the pick stays with the stored user
        // and the hobbies page's save sends it.
        View ethnicity = page(activity, app.payment.setup.EthnicityFragment.class).requireView();
        android.view.ViewGroup chips = ethnicity.findViewById(R.id.chipGroup);
        // Chips are built from loaded options, so the count is awaited; the second of three is
        // ticked and must reach the server as 2.
        waitFor(() -> chips.getChildCount() == 3);
        ((android.widget.Checkable) chips.getChildAt(1)).setChecked(true);
        ethnicity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> pager.getCurrentItem() == 3);
        View hobbies = page(activity, app.payment.setup.HobbiesFragment.class).requireView();
        android.view.ViewGroup hobbyChips = hobbies.findViewById(R.id.chipGroup);
        waitFor(() -> hobbyChips.getChildCount() == 6);
        // Ticks the first five of six hobbies, leaving the last clear for the check after
        // reopening.
        for (int i = 0; i < 5; i++) ((android.widget.Checkable) hobbyChips.getChildAt(i)).setChecked(true);
        hobbies.findViewById(R.id.btnNext).performClick();
        // The ethnicity reaches the server only after the hobbies save, so this waits on the size
        // of its array.
        waitFor(() -> server.user("demo@renlaro.test").getAsJsonArray("ethnicity").size() == 1);
        assertEquals("2", server.user("demo@renlaro.test").getAsJsonArray("ethnicity").get(0).getAsString());

        // Reopened, the wizard ticks what was saved.
        waitFor(() -> AppPreferences.INSTANCE.getUser().getHobbies().size() == 5);
        MyPersonalInfoActivity again = Robolectric.buildActivity(MyPersonalInfoActivity.class,
                new Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO").setPackage(context.getPackageName())).setup().get();
        ViewPager2 pages = again.findViewById(R.id.viewpager);
        waitFor(() -> again.findViewById(R.id.editFirst) != null);
        // Jumps without animation and idles so the ethnicity page's fragment is created before it
        // is looked up.
        pages.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup ticked = page(again, app.payment.setup.EthnicityFragment.class).requireView().findViewById(R.id.chipGroup);
        waitFor(() -> ticked.getChildCount() == 3);
        assertTrue(((android.widget.Checkable) ticked.getChildAt(1)).isChecked());
        assertTrue(!((android.widget.Checkable) ticked.getChildAt(0)).isChecked());
        pages.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup tickedHobbies = page(again, app.payment.setup.HobbiesFragment.class).requireView().findViewById(R.id.chipGroup);
        waitFor(() -> tickedHobbies.getChildCount() == 6);
        // Checks each of the six chips: indexes 0 to 4 ticked, index 5 not.
        for (int i = 0; i < 6; i++) assertEquals(i < 5, ((android.widget.Checkable) tickedHobbies.getChildAt(i)).isChecked());
    }

    /** Taps the row reading [text] of the drop-down sheet a wizard page opened. */
    private static void pickInSheet(MyPersonalInfoActivity activity, String text) {
        // Each page opens its sheet on its own child manager, tagged with the sheet class's simple
        // name, so every page is searched.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            Fragment found = page.getChildFragmentManager().findFragmentByTag(BottomDropDownFragment.class.getSimpleName());
            if (found == null) continue;
            RecyclerView list = ((BottomDropDownFragment) found).getScreenBin().revDropDownList;
            // A RecyclerView has no child rows until it is laid out; an exact 1080 by 20000 size
            // makes one layout pass bind rows down to that height, so a row far down can still be
            // found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                CheckBox row = list.getChildAt(i).findViewById(R.id.checkbox);
                // Matches the checkbox text exactly; the first match is clicked and the looper
                // idled so the pick reaches the field.
                if (text.equals(row.getText().toString())) {
                    row.performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        // Reached when no page holds a sheet or no row reads text.
        throw new AssertionError("No row " + text);
    }
}
