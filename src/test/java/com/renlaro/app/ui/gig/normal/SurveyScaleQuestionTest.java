/*
 * Submits a three-page gig through the survey screen against a local backend, then reads the
 * submitted answers back from the server. The pages hold a rating, a slider from 1 to 10 and a
 * mandatory yes/no question. The test starts its own server with the gig, and teardown stops it.
 * row and next move through the pages: next taps the shared Next/Submit button, lets the pager's
 * scroll finish, checks the page index and waits until that page's first row is bound.
 */
package com.renlaro.app.ui.gig.normal;

import static com.renlaro.app.ui.gig.normal.SurveyPages.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonElement;
import com.renlaro.app.R;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A gig of a rating, a slider from 1 to 10 and a required yes/no question: the yes/no says it
 * needs an answer until one is given; the stars, the slider's number and the caption chosen reach
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyScaleQuestionTest {
    /**
     * Started inside the test, not in a setup method; teardown stops it.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each page shows one question, so it is row 0 of the page the pager is on.
     */
    private static View row(ViewPager2 pager) {
        return shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Taps Next and requires the pager to be on the given page; the final wait makes sure the row
     * is bound before the caller reads it.
     */
    private static void next(SurveyQuestionsActivity activity, int page) throws InterruptedException {
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        activity.findViewById(R.id.btn_submit).performClick();
        // The pager scrolls to the page over a few frames.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(page, pager.getCurrentItem());
        waitFor(() -> shownPage(pager) != null && shownPage(pager).findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void theRatingTheSliderAndTheChoiceAreSubmitted() throws Exception {
        server = startServerWithGig("{\"id\":6,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":6,\"title\":\"Service check\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":0,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":61,\"ques\":\"Rate the service\",\"type\":\"rating\",\"is_mandatory\":true,\"options\":[]},"
                + "{\"id\":62,\"ques\":\"How clean was it?\",\"type\":\"slider\",\"min_value\":1,\"max_value\":10,\"options\":[]},"
                + "{\"id\":63,\"ques\":\"Would you come back?\",\"type\":\"decision\",\"is_mandatory\":true,\"options\":[]}],\"records\":[]}");
        // Opened as the signed-in user on gig 6; the rating page is shown first.
        SurveyQuestionsActivity activity = openQuestions(signIn(server), 6);
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);

        ((RatingBar) row(pager).findViewById(R.id.rating_bar)).setRating(4);
        next(activity, 1);

        Slider slider = row(pager).findViewById(R.id.slider);
        // The slider's lower end comes from min_value 1 in the gig.
        assertEquals(1f, slider.getValueFrom(), 0f);
        slider.setValue(7);
        // The label beside the slider follows the set value with no further step.
        assertEquals("7", ((TextView) row(pager).findViewById(R.id.slider_value_tv)).getText().toString());
        next(activity, 2);

        // Submitting without a choice: the required question says so.
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        // The error view belongs to the decision row shown on page 2.
        TextView error = row(pager).findViewById(R.id.error_tv);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("This question needs an answer", error.getText().toString());
        row(pager).findViewById(R.id.rdoYes).performClick();
        // Choosing Yes hides the error at once, before any new submit.
        assertEquals(View.GONE, error.getVisibility());
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous; the wait ends when the server has recorded an answer set.
        waitFor(() -> !server.answers().isEmpty());

        // Answers are keyed by question id, so the checks don't depend on the order of response;
        // all three are read as strings.
        Map<Integer, String> sent = new HashMap<>();
        for (JsonElement e : server.answers().get(0).getAsJsonArray("response")) {
            sent.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("answer").getAsString());
        }
        assertEquals("4", sent.get(61));
        assertEquals("7", sent.get(62));
        assertEquals("Yes", sent.get(63));
    }
}
