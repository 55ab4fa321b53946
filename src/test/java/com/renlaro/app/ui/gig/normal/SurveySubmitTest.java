/*
 * Answers a gig of three mandatory questions through the survey screen against a local backend:
 * multiple choice, text and ranking, with one submission allowed per mapper. Setup seeds the gig
 * and signs in. Each test opens the screen, and answer() fills the first two pages and leaves it
 * on the ranking page. The tests then check what the server records: the option ids and ranked
 * order, the limit message once the one allowed answer is already in, and answers kept across
 * leaving but cleared by submitting.
 */
package com.renlaro.app.ui.gig.normal;

import static com.renlaro.app.ui.gig.normal.SurveyPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.ranking.DragDropCallback;
import app.ui.ranking.RankingAdapter;
import backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.User;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import preferences.AppPreferences;

/**
 * A gig of a multiple-choice, a text and a ranking question, answered once per mapper: the chosen
 * options and the ranked order reach the server; a refused submit says why; leaving keeps the
 * answers for coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveySubmitTest {
    private BackendServer server;
    /**
     * Signed in during setup; every open() shows the gig as this user.
     */
    private User user;

    @Before
    public void startWithTheGig() throws Exception {
        // submit_limit_per_mapper is 1, which aRefusedSubmitSaysWhy uses up with a direct POST
        // before submitting through the screen.
        server = startServerWithGig("{\"id\":8,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":8,\"title\":\"Kiosk stock\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":1,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":81,\"ques\":\"What does the kiosk sell?\",\"type\":\"checkbox\","
                + "\"is_mandatory\":true,\"is_multiple\":true,\"options\":[{\"id\":811,\"value\":\"Bread\"},"
                + "{\"id\":812,\"value\":\"Milk\"},{\"id\":813,\"value\":\"Airtime\"}]},"
                + "{\"id\":82,\"ques\":\"Kiosk name\",\"type\":\"text\",\"is_mandatory\":true,\"options\":[]},"
                + "{\"id\":83,\"ques\":\"Rank what sells best\",\"type\":\"ranking\",\"is_mandatory\":true,"
                + "\"options\":[{\"id\":831,\"value\":\"Soda\"},{\"id\":832,\"value\":\"Bread\"},{\"id\":833,\"value\":\"Airtime\"}]}],"
                + "\"records\":[]}");
        user = signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SurveyQuestionsActivity open() throws InterruptedException {
        return openQuestions(user, 8);
    }

    /** The [i]th option's row of the shown page's checkbox question. */
    private static android.view.View option(ViewPager2 pager, int i) {
        // The checkbox question is row 0 of the page, and its options are a nested list, so option
        // i is row i of checkbox_rv.
        RecyclerView options = shownPage(pager).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_rv);
        return options.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean ticked(ViewPager2 pager, int i) {
        return ((CheckBox) option(pager, i).findViewById(R.id.checkbox)).isChecked();
    }

    /** Ticks Bread and Airtime, types the kiosk's name and goes on to the ranking page. */
    private static void answer(SurveyQuestionsActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        // Options 0 and 2 are Bread (811) and Airtime (813); tapping a row toggles its checkbox,
        // as ticked later confirms.
        option(pager, 0).performClick();
        option(pager, 2).performClick();
        next(activity, 1);
        ((EditText) shownPage(pager).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer_input_text))
                .setText("Mama Njeri");
        next(activity, 2);
    }

    /**
     * Taps Next, runs the posted work and requires the pager to be on the given page; a failed
     * check would leave it on the page before.
     */
    private static void next(SurveyQuestionsActivity activity, int page) {
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page, ((ViewPager2) activity.findViewById(R.id.gig_vp)).getCurrentItem());
    }

    @Test
    public void theChosenOptionsReachTheServer() throws Exception {
        SurveyQuestionsActivity activity = open();
        answer(activity);
        // The ranking shows its options; Soda dragged below Bread.
        RecyclerView ranking = shownPage(activity.findViewById(R.id.gig_vp)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ranking_rv);
        // All three ranking options are laid out as rows.
        assertEquals(3, ranking.getChildCount());
        // onMove is called directly for positions 0 and 1, the step a drag between those rows
        // makes: the order 831, 832, 833 becomes 832, 831, 833.
        new DragDropCallback(activity, (RankingAdapter) ranking.getAdapter()).onMove(ranking,
                ranking.findViewHolderForAdapterPosition(0), ranking.findViewHolderForAdapterPosition(1));
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !server.answers().isEmpty());

        JsonElement sold = null;
        JsonElement ranked = null;
        // Answers are found by question id, not by position.
        for (JsonElement e : server.answers().get(0).getAsJsonArray("response")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 81) sold = e.getAsJsonObject().get("answer");
            if (e.getAsJsonObject().get("id").getAsInt() == 83) ranked = e.getAsJsonObject().get("answer");
        }
        assertNotNull(server.answers().toString(), sold);
        // Ticking options 0 and 2 sends their ids 811 and 813 in option order.
        assertEquals("[811,813]", sold.toString());
        // Soda (831) now sits below Bread (832), and Airtime (833) stays last; String.valueOf
        // keeps a missing answer readable as null in the failure message.
        assertEquals("[832,831,833]", String.valueOf(ranked));
    }

    @Test
    public void aRefusedSubmitSaysWhy() throws Exception {
        // The one answer this gig takes per mapper is already in.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "answers").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        // The POST carries the token saved at sign-in, so the server counts it against the same
        // mapper the screen later submits as.
        post.setRequestProperty("Authorization", "Bearer " + AppPreferences.INSTANCE.getPreferences().getString(AppPreferences.TOKEN, ""));
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"survey_id\":8,\"response\":[{\"id\":\"81\",\"answer\":[\"812\"]},{\"id\":\"82\",\"answer\":\"Duka\"},{\"id\":\"83\",\"answer\":[831,832,833]}]}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // 201 shows the server accepted this set, which uses up the single allowed submission.
        assertEquals(201, post.getResponseCode());

        SurveyQuestionsActivity activity = open();
        answer(activity);
        activity.findViewById(R.id.btn_submit).performClick();
        // The refusal arrives as a toast once the server's response is handled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have reached the submission limit for this gig.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingKeepsTheAnswersForComingBack() throws Exception {
        SurveyQuestionsActivity activity = open();
        answer(activity);
        // The toolbar's up arrow asks first; yes keeps the answers and leaves.
        Toolbar toolbar = activity.findViewById(R.id.gig_toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The up arrow is the toolbar's ImageButton child; clicking that child is how the
        // navigation icon is tapped.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.survey_leave_message),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The positive button is yes: it keeps the answers and finishes the screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // Same user and same gig; the new screen starts on page 0 with the saved answers.
        SurveyQuestionsActivity again = open();
        ViewPager2 pager = again.findViewById(R.id.gig_vp);
        // The pages saved with Next come back answered.
        assertTrue(ticked(pager, 0));
        assertTrue(ticked(pager, 2));
        // Milk, option 1, was never ticked.
        assertTrue(!ticked(pager, 1));
        next(again, 1);
        assertEquals("Mama Njeri", ((EditText) shownPage(pager).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.answer_input_text)).getText().toString());

        // Submitted, they are not kept: opened once more, the questionnaire starts empty.
        next(again, 2);
        again.findViewById(R.id.btn_submit).performClick();
        // The screen finishing marks the submit as done.
        waitFor(() -> again.isFinishing());
        // A single answer set on the server shows that leaving sent nothing; only this submit did.
        assertEquals(1, server.answers().size());
        ViewPager2 fresh = open().findViewById(R.id.gig_vp);
        // On the fresh screen neither earlier tick is back, so the submit cleared the saved
        // answers.
        assertTrue(!ticked(fresh, 0) && !ticked(fresh, 2));
    }
}
