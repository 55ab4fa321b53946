/*
 * Drives the survey questionnaire screen under Robolectric against a local backend started fresh
 * for each test and signed into by a demo user. Each test opens the same four-page gig through an
 * intent, answers questions by tapping the views inside the pager's shown page, and moves on with
 * the Next/Submit button. Results are checked on three sides: the pager's page and error views,
 * the activity that gets started, and the JSON bodies the server recorded. The helpers signIn,
 * waitFor and shownPage come from SurveyPages.
 */
package com.renlaro.app.ui.gig.normal;

import static com.renlaro.app.ui.gig.normal.SurveyPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.activity.TaskSubmittedActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A signed-in user opens a gig's questionnaire by its action, answers its radio question, goes on
 * and submits: the server holds the answer for that gig and the task-submitted screen opens. The
 * same gig's free-text and chips questions are answered on their own pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyQuestionsActivityTest {
    /**
     * Started in the set-up and stopped in the tear-down, so answers recorded in one test never
     * reach the next.
     */
    private BackendServer server;
    /**
     * The signed-in user; its id goes into the gig JSON and is checked again in the submitted
     * body.
     */
    private User user;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        user = signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }



    /**
     * The demographic gig: a mandatory radio question, an optional date question, a mandatory
     * free-text question and an optional chips question.
     */
    private SurveyQuestionsActivity openDemographicGig() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Gig gig = new Gson().fromJson("{\"id\":1,\"survey_id\":1,\"user_id\":" + user.getId() + "}", Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        assertEquals(SurveyQuestionsActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // setup() runs the activity through create, start and resume, so the question load has
        // begun before the wait below.
        SurveyQuestionsActivity activity = Robolectric.buildActivity(SurveyQuestionsActivity.class, open).setup().get();

        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        // Questions arrive from the server, so this waits until the pager has an adapter and the
        // page it shows holds at least one row.
        waitFor(() -> pager.getAdapter() != null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);
        // The failure message carries the view model's error and the latest toast, so a failed
        // load says why instead of only reporting a null adapter.
        assertNotNull("no questions; error: " + activity.getGigViewModel().getError().getValue()
                + ", toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), pager.getAdapter());
        // One page per question: four questions give four pages, indexed 0 to 3.
        assertEquals(4, pager.getAdapter().getItemCount());
        return activity;
    }

    /** Taps Next until the pager shows [page]. */
    private static void goToPage(ViewPager2 pager, TextView next, int page) {
        // Each tap must move the pager exactly one page; if a validation check holds the page, the
        // assertion fails instead of looping forever.
        while (pager.getCurrentItem() < page) {
            int before = pager.getCurrentItem();
            next.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(before + 1, pager.getCurrentItem());
        }
    }

    /** The shown page's first row. */
    private static View firstRow(ViewPager2 pager) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws rather than returning a stale row.
        return shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void textAndChipsAnswersAreSubmitted() throws Exception {
        SurveyQuestionsActivity activity = openDemographicGig();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        TextView next = activity.findViewById(R.id.btn_submit);
        ((RadioGroup) firstRow(pager).findViewById(R.id.radio_group)).getChildAt(1)
                .findViewById(R.id.radio_option).performClick();
        goToPage(pager, next, 2);

        View textRow = firstRow(pager);
        // A trailing asterisk marks a mandatory question, and this optional chips question below
        // has none.
        assertEquals("What is your occupation?*", ((TextView) textRow.findViewById(R.id.question_tv)).getText().toString());
        ((EditText) textRow.findViewById(R.id.answer_input_text)).setText("Shopkeeper");
        goToPage(pager, next, 3);

        View chipsRow = firstRow(pager);
        assertEquals("Which of these drinks do you buy?", ((TextView) chipsRow.findViewById(R.id.question_tv)).getText().toString());
        ChipGroup chips = chipsRow.findViewById(R.id.question_values_group);
        assertEquals(3, chips.getChildCount());
        // Chips 0 and 2 are checked, and chip 1 is tapped twice, so only the first and third
        // choices should reach the body.
        chips.getChildAt(0).performClick();
        chips.getChildAt(2).performClick();
        // Chosen chips show as checked; a second tap takes a choice back.
        assertTrue(((Chip) chips.getChildAt(2)).isChecked());
        chips.getChildAt(1).performClick();
        chips.getChildAt(1).performClick();
        assertEquals("Water", ((Chip) chips.getChildAt(2)).getText().toString());
        assertEquals(false, ((Chip) chips.getChildAt(1)).isChecked());

        assertEquals("Submit", next.getText().toString());
        next.performClick();
        // Submission is asynchronous, so this waits until the server has recorded a body.
        waitFor(() -> !server.answers().isEmpty());

        JsonObject sent = server.answers().get(0);
        JsonObject occupation = null;
        JsonObject drinks = null;
        // Entries are matched by id, not by position, so the checks hold whatever order the
        // response array uses.
        for (JsonElement e : sent.getAsJsonArray("response")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (id == 13) occupation = e.getAsJsonObject();
            if (id == 14) drinks = e.getAsJsonObject();
        }
        assertNotNull(sent.toString(), occupation);
        assertEquals("Shopkeeper", occupation.get("answer").getAsString());
        assertNotNull(sent.toString(), drinks);
        // Compares the raw JSON so that both the two-element array and its string-typed values are
        // checked.
        assertEquals("[\"41\",\"43\"]", drinks.get("answer").toString());
    }

    @Test
    public void aRadioAnswerKeptOnLeavingComesBackAndCounts() throws Exception {
        SurveyQuestionsActivity activity = openDemographicGig();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        ((RadioGroup) firstRow(pager).findViewById(R.id.radio_group)).getChildAt(1)
                .findViewById(R.id.radio_option).performClick();
        goToPage(pager, activity.findViewById(R.id.btn_submit), 1);
        // Leaving asks for confirmation; the positive button of the latest dialog confirms it.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // A second activity for the same gig must show the earlier radio choice without any tap.
        SurveyQuestionsActivity again = openDemographicGig();
        ViewPager2 pages = again.findViewById(R.id.gig_vp);
        RadioGroup options = firstRow(pages).findViewById(R.id.radio_group);
        // Lets posted main-looper work run before the checked state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) options.getChildAt(1).findViewById(R.id.radio_option)).isChecked());
        // Reaching page 1 shows the restored choice also satisfies the mandatory check, not just
        // the radio button's look.
        goToPage(pages, again.findViewById(R.id.btn_submit), 1);
    }

    @Test
    public void anEmptyRequiredTextAnswerKeepsThePage() throws Exception {
        SurveyQuestionsActivity activity = openDemographicGig();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        TextView next = activity.findViewById(R.id.btn_submit);
        ((RadioGroup) firstRow(pager).findViewById(R.id.radio_group)).getChildAt(0)
                .findViewById(R.id.radio_option).performClick();
        goToPage(pager, next, 2);

        ((EditText) firstRow(pager).findViewById(R.id.answer_input_text)).setText("   ");
        next.performClick();
        ShadowLooper.idleMainLooper();
        // The page stays at 2, so Next was refused.
        assertEquals(2, pager.getCurrentItem());
        TextInputLayout field = firstRow(pager).findViewById(R.id.answer_input_layout);
        // String.valueOf turns a missing error into "null", giving a readable mismatch instead of
        // a NullPointerException.
        assertEquals("Please enter an answer", String.valueOf(field.getError()));
    }

    @Test
    public void answeringAndSubmittingSendsTheAnswersAndOpensTaskSubmitted() throws Exception {
        SurveyQuestionsActivity activity = openDemographicGig();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        View back = activity.findViewById(R.id.btn_back);
        TextView next = activity.findViewById(R.id.btn_submit);
        // On the first page there is nothing to go back to, so Back is hidden.
        assertEquals(View.GONE, back.getVisibility());
        assertEquals("Next", next.getText().toString());

        RecyclerView rows = shownPage(pager);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("What is your gender?*", ((TextView) row.findViewById(R.id.task_name_label)).getText().toString());

        // Next without an answer: the mandatory question says so and the page stays.
        next.performClick();
        ShadowLooper.idleMainLooper();
        // The pager stays at 0, and the row shows its error text.
        assertEquals(0, pager.getCurrentItem());
        TextView error = row.findViewById(R.id.error_tv);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("This question needs an answer", error.getText().toString());

        RadioGroup options = row.findViewById(R.id.radio_group);
        RadioButton female = options.getChildAt(0).findViewById(R.id.radio_option);
        assertEquals("Female", female.getText().toString());
        female.performClick();
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        // Back appears as soon as the pager has left page 0.
        assertEquals(View.VISIBLE, back.getVisibility());
        // The optional questions are left unanswered.
        goToPage(pager, next, 2);
        ((EditText) firstRow(pager).findViewById(R.id.answer_input_text)).setText("Teacher");
        // The free-text question is mandatory, so "Teacher" is entered before moving on; only the
        // date and chips questions stay empty.
        goToPage(pager, next, 3);
        // On the last page the same button reads Submit.
        assertEquals("Submit", next.getText().toString());

        next.performClick();
        // The next activity is started only after a successful submit, so waiting for it also
        // waits for the server call.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TaskSubmittedActivity.class.getName(), started.getComponent().getClassName());
        // The questionnaire finishes itself once the task-submitted screen is started.
        assertTrue(activity.isFinishing());

        List<JsonObject> answers = server.answers();
        // The most recent body is used, the one this submit produced.
        JsonObject sent = answers.get(answers.size() - 1);
        assertEquals(1, sent.get("survey_id").getAsInt());
        assertEquals(user.getId(), sent.get("user_id").getAsInt());
        JsonElement first = sent.getAsJsonArray("response").get(0);
        // With Female, the option at index 0, chosen, the first response entry is expected to
        // carry id 11 and answer 1.
        assertEquals(11, first.getAsJsonObject().get("id").getAsInt());
        assertEquals(1, first.getAsJsonObject().get("answer").getAsInt());
    }
}
