/*
 * Signs the demo user in against a fresh BackendServer, opens the questionnaire for gig 1 by its
 * action and walks its pages. On the first page it picks the first option. On the second page the
 * date-of-birth row's DatePickerDialog writes the picked date back as "dd MMM, yyyy". The third
 * page gets a typed answer, and the final submit is checked by finding question 12 among the
 * answers the server received. firstRow and next read the current page through
 * SurveyPages.shownPage, which lays the list out so its view holders exist.
 */
package com.renlaro.app.ui.gig.normal;

import static com.renlaro.app.ui.gig.normal.SurveyPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A signed-in user answers the demographic gig's date-of-birth question through the date picker
 * its row opens, and submits: the server holds the date as the row shows it ("dd MMM, yyyy").
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyDateQuestionTest {
    private BackendServer server;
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



    private static View firstRow(ViewPager2 pager) {
        // Position 0 of the shown list is its first question row. This throws if shownPage returns
        // null or no holder has been laid out for that position.
        return shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Checks that the pager moved exactly one page, so a validation failure that keeps the page
     * fails here rather than later.
     */
    private static void next(ViewPager2 pager, TextView next) {
        int before = pager.getCurrentItem();
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, pager.getCurrentItem());
    }

    @Test
    public void aPickedDateIsShownAndSubmitted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only ids are given here; the rows checked below come from what the server returns for
        // survey 1.
        Gig gig = new Gson().fromJson("{\"id\":1,\"survey_id\":1,\"user_id\":" + user.getId() + "}", Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        SurveyQuestionsActivity activity = Robolectric.buildActivity(SurveyQuestionsActivity.class, open).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        TextView next = activity.findViewById(R.id.btn_submit);
        // The page list fills only after the server's answer arrives, so the test waits until the
        // current page shows at least one row.
        waitFor(() -> pager.getAdapter() != null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);

        ((RadioGroup) firstRow(pager).findViewById(R.id.radio_group)).getChildAt(0)
                .findViewById(R.id.radio_option).performClick();
        next(pager, next);

        View dateRow = firstRow(pager);
        assertEquals("What is your date of birth?", ((TextView) dateRow.findViewById(R.id.question_tv)).getText().toString());
        // A date question shows only the date field.
        assertEquals(View.GONE, dateRow.findViewById(R.id.time_input_layout).getVisibility());
        EditText dateField = dateRow.findViewById(R.id.et);
        dateField.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertTrue(picker.isShowing());
        // DatePicker months are zero-based, so 1990, 2, 5 is the fifth of March and shows as "05
        // Mar, 1990".
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("05 Mar, 1990", dateField.getText().toString());

        next(pager, next);
        ((EditText) firstRow(pager).findViewById(R.id.answer_input_text)).setText("Tailor");
        next(pager, next);
        // On the last page the button submits instead of paging, so the pager is not checked; the
        // wait ends once the server has stored an answer set.
        next.performClick();
        waitFor(() -> !server.answers().isEmpty());

        JsonObject sent = server.answers().get(0);
        JsonObject birthDate = null;
        for (JsonElement e : sent.getAsJsonArray("response")) {
            // Scans the response array for the entry with id 12, which the test expects to be the
            // date question; a later match would replace an earlier one.
            if (e.getAsJsonObject().get("id").getAsInt() == 12) birthDate = e.getAsJsonObject();
        }
        assertNotNull(sent.toString(), birthDate);
        assertEquals("05 Mar, 1990", birthDate.get("answer").getAsString());
    }
}
