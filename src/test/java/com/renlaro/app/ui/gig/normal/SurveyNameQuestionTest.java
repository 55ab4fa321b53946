/*
 * Seeds gig 8 with a mandatory name question (id 81) and a mandatory multiple-videos question (id
 * 82), signs in and opens its questionnaire. FileProvider's static folder cache is cleared before
 * and after each test. The full test fills both names and moves to the videos page. It answers the
 * camera intent by writing bytes into the file it names and registering shadow metadata and frames
 * for that path. It then submits and checks that the server got "Ada Lovelace" for 81 and one
 * uploaded file URL for 82. The other test leaves the last name empty and checks that the first
 * page keeps its error.
 */
package com.renlaro.app.ui.gig.normal;

import static com.renlaro.app.ui.gig.normal.SurveyPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.activity.TaskSubmittedActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A gig that asks for a name, then for videos: the name row takes a first and a last name, the
 * videos row records one through the camera app; the server holds the name as one answer, "First
 * Last", and the uploaded video. A missing last name keeps the page with its error.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyNameQuestionTest {
    private BackendServer server;
    private User user;
    private SurveyQuestionsActivity activity;
    private ViewPager2 pager;
    private TextView submit;

    @Before
    public void seedANameGigAndSignIn() throws Exception {
        // Cleared before the activity is built, as well as in tearDown, because a cache left by an
        // earlier test points at that test's folders, which Robolectric has since replaced.
        forgetFileProviderFolders();
        // The seed plus a gig of this test's own: a required name question, then a videos one.
        server = startServerWithGig("{\"id\":8,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":8,\"title\":\"Who served you\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":0,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":81,\"ques\":\"Name of the shop keeper\",\"type\":\"name\","
                + "\"is_mandatory\":true,\"options\":[]},{\"id\":82,\"ques\":\"Film the shop front\","
                + "\"type\":\"multiple_videos\",\"is_mandatory\":true,\"is_multiple\":true,\"options\":[]}],"
                + "\"records\":[]}");
        user = signIn(server);

        Context context = RuntimeEnvironment.getApplication();
        Gig gig = new Gson().fromJson("{\"id\":8,\"survey_id\":8,\"user_id\":" + user.getId() + "}", Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        activity = Robolectric.buildActivity(SurveyQuestionsActivity.class, open).setup().get();
        pager = activity.findViewById(R.id.gig_vp);
        submit = activity.findViewById(R.id.btn_submit);
        // The first page's rows arrive only after the server answers, so setup waits until the
        // shown page has at least one row.
        waitFor(() -> pager.getAdapter() != null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        forgetFileProviderFolders();
    }




    private View nameRow() {
        View row = shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
        // Also confirms that row 0 of the first page is the mandatory name question, marked by the
        // trailing asterisk.
        assertEquals("Name of the shop keeper*", ((TextView) row.findViewById(R.id.name_question_tv)).getText().toString());
        return row;
    }

    @Test
    public void aTypedFirstAndLastNameAreSubmittedAsOneAnswer() throws Exception {
        View row = nameRow();
        ((EditText) row.findViewById(R.id.first_name_edt)).setText("Ada");
        ((EditText) row.findViewById(R.id.last_name_edt)).setText("Lovelace");
        // With both names filled, the submit button moves to the next page instead of submitting,
        // as the page index check below expects.
        submit.performClick();
        ShadowLooper.idleMainLooper();

        // The videos page: the button opens the camera app, which records into the app's file.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> shownPage(pager) != null && shownPage(pager).getAdapter().getItemCount() > 0);
        View videos = shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Film the shop front*", ((TextView) videos.findViewById(R.id.multiple_videos_title_tv)).getText().toString());
        videos.findViewById(R.id.take_video_btn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        shadowOf(activity).getNextStartedActivity(); // the camera's intent, already seen
        // The camera is told to write to a URI whose last segment is the file name; the test
        // writes the recording itself under that name in camera-videos in the app's files folder.
        String name = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        File recorded = new File(new File(activity.getFilesDir(), "camera-videos"), name);
        // 2048 zero bytes make the file non-empty; what the media reader reports comes from the
        // shadow metadata registered below, not from these bytes.
        Files.write(recorded.toPath(), new byte[2048]);
        // What the platform's media reader finds in the recording: a 1-second 120x90 video.
        String path = recorded.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "120");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "90");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // Registers frames at 0, 500,000 and 1,000,000 microseconds, three in all, spanning the
        // 1000 ms duration set above.
        for (long us = 0; us <= 1_000_000; us += 500_000) {
            ShadowMediaMetadataRetriever.addFrame(path, us, Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
        }
        // The camera returns no data intent, so the app must take the video from the output file
        // it chose.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.multiple_videos_rv)).getAdapter().getItemCount());
        submit.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("not submitted; error: " + activity.getGigViewModel().getError().getValue(), started);
        assertEquals(TaskSubmittedActivity.class.getName(), started.getComponent().getClassName());

        // A single submission carries both answers: index 0 is the name and index 1 the video
        // list.
        assertEquals(1, server.answers().size());
        JsonObject answer = server.answers().get(0).getAsJsonArray("response").get(0).getAsJsonObject();
        assertEquals(81, answer.get("id").getAsInt());
        assertEquals("Ada Lovelace", answer.get("answer").getAsString());
        JsonObject video = server.answers().get(0).getAsJsonArray("response").get(1).getAsJsonObject();
        assertEquals(82, video.get("id").getAsInt());
        assertEquals(video.toString(), 1, video.getAsJsonArray("answer").size());
        String uploaded = video.getAsJsonArray("answer").get(0).getAsString();
        assertTrue(uploaded, uploaded.startsWith(server.baseUrl() + "files/"));
        assertNotNull(server.attachment(uploaded));
    }

    @Test
    public void aMissingLastNameKeepsThePageWithItsError() throws Exception {
        View row = nameRow();
        ((EditText) row.findViewById(R.id.first_name_edt)).setText("Ada");
        submit.performClick();
        ShadowLooper.idleMainLooper();
        // Only the last name is flagged; the filled first name has no error, and the pager stays
        // on page 0.
        assertNull(((TextInputLayout) row.findViewById(R.id.first_name_input)).getError());
        assertEquals("This field is required",
                String.valueOf(((TextInputLayout) row.findViewById(R.id.last_name_input)).getError()));
        assertEquals(0, pager.getCurrentItem());
    }
}
