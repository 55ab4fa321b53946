/*
 * Drives the survey questions screen under Robolectric against a local backend seeded with a
 * two-page gig: one photo question, then a question that takes several photos. Setup seeds the
 * gig, signs in and grants the camera permission, and teardown stops the server.
 * forgetFileProviderFolders runs on both sides so each test starts without another's files. One
 * test denies the camera and checks the rationale dialog and the settings intent. The other walks
 * both pages, sending each camera request through takePhoto, then checks the recorded answers
 * against the attachments the server stored.
 */
package com.renlaro.app.ui.gig.normal;

import static com.renlaro.app.ui.gig.normal.SurveyPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.activity.TaskSubmittedActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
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

/**
 * A gig that asks for a photo, then for several: Next without the photo shows the row's error; the
 * user taps the picture, chooses the camera and takes a photo, goes on, takes two photos for the
 * second question and submits; the server holds the uploaded files as the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyPhotoQuestionTest {
    /**
     * Local backend shared by setup, both tests and teardown; assertUploaded reads its base URL
     * and its stored attachments.
     */
    private BackendServer server;
    /**
     * The signed-in user whose id is put into the Gig extra that each test opens the screen with.
     */
    private User user;


    @Before
    public void seedAPhotoGigAndSignIn() throws Exception {
        // Run before seeding as well as in teardown, so file-provider folders left by any earlier
        // test are gone before this one starts.
        forgetFileProviderFolders();
        // The seed plus a gig of this test's own: a photo question, then a several-photos one.
        server = startServerWithGig("{\"id\":9,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":9,\"title\":\"Shelf photo\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":0,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":91,\"ques\":\"Take a photo of the shelf\",\"type\":\"image\","
                + "\"is_mandatory\":true,\"options\":[]},{\"id\":92,\"ques\":\"Photos of the aisle\","
                + "\"type\":\"multiple_images\",\"is_mandatory\":true,\"is_multiple\":true,\"options\":[]}],"
                + "\"records\":[]}");
        user = signIn(server);
        // Granted up front so the camera row leads straight to the capture intent; the refusal
        // test denies it again before opening the screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        forgetFileProviderFolders();
    }



    /** In the source chooser, the camera row opens the camera, which takes a photo into its file. */
    private static void takePhoto(Activity activity, Dialog chooser) throws Exception {
        // The chooser is whichever dialog the caller's button just opened; the idle lets the
        // click's posted work start the camera.
        chooser.findViewById(R.id.layoutCamera).performClick();
        ShadowLooper.idleMainLooper();
        // The capture intent carries EXTRA_OUTPUT, the Uri where the app expects the photo; its
        // path supplies the file name looked for below.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(activity).getNextStartedActivity(); // the camera's intent, already seen
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Exactly one file in the app's external Pictures folder must match that name, which shows
        // the app created the file before starting the camera.
        File[] taken = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.equals(photo.getName()));
        assertEquals(1, taken.length);
        // A blank 64x48 RGB image is written as JPEG into that file, so the app finds a decodable
        // photo where it looks for one.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", taken[0]);
        // RESULT_OK comes back with null data, so the photo can reach the app only through the
        // file it named in the intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Lets the result's handling run before the caller checks the row or the thumbnails.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRefusedCameraIsExplainedAndTheAppSettingsOffered() throws Exception {
        // Denied again after setup's grant, so the camera row makes the screen ask for the
        // permission instead of starting the camera.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Context context = RuntimeEnvironment.getApplication();
        // A Gig holding only ids: id and survey_id 9 match the seeded gig, and user_id is the
        // signed-in user's.
        Gig gig = new Gson().fromJson("{\"id\":9,\"survey_id\":9,\"user_id\":" + user.getId() + "}", Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        // setup() takes the activity through create, start and resume, so its views exist when
        // they are looked up.
        SurveyQuestionsActivity activity = Robolectric.buildActivity(SurveyQuestionsActivity.class, open).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        // The questions arrive asynchronously; the wait holds until the pager has an adapter and
        // the shown page has at least one row.
        waitFor(() -> pager.getAdapter() != null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);
        // Row 0 of the first page is the photo question; tapping its picture opens the source
        // chooser dialog.
        shownPage(pager).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_upload_iv).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutCamera).performClick();
        ShadowLooper.idleMainLooper();
        // The system asks for the camera and the user refuses: the reason shows, and Done opens the
        // app's settings page.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric does not answer permission requests itself, so the refusal is delivered by
        // calling the callback with the recorded request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // The latest dialog is now the rationale, not the chooser opened before it.
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.camera_permission_rationale),
                ((TextView) rationale.findViewById(R.id.txtMessage)).getText().toString());
        rationale.findViewById(R.id.btnDone).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void photosTakenForTheQuestionsAreUploadedAndSubmittedAsTheirAnswers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Gig gig = new Gson().fromJson("{\"id\":9,\"survey_id\":9,\"user_id\":" + user.getId() + "}", Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        SurveyQuestionsActivity activity = Robolectric.buildActivity(SurveyQuestionsActivity.class, open).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        waitFor(() -> pager.getAdapter() != null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);
        // One button serves as Next on the first page and as Submit on the last; its text is
        // checked on both pages.
        TextView submit = activity.findViewById(R.id.btn_submit);
        assertEquals("Next", submit.getText().toString());
        View row = shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
        // The trailing asterisk shows the question is mandatory, matching is_mandatory in the
        // seeded gig.
        assertEquals("Take a photo of the shelf*", ((TextView) row.findViewById(R.id.image_question_tv)).getText().toString());

        // Next without a photo: the row says one is needed and the page stays.
        submit.performClick();
        ShadowLooper.idleMainLooper();
        // The error is looked up once in the same row view, so it can be checked again after the
        // photo without finding the row anew.
        TextView error = row.findViewById(R.id.image_error_tv);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please add a photo", error.getText().toString());
        // Still page 0: the failed check kept the pager from moving.
        assertEquals(0, pager.getCurrentItem());

        // The picture opens the source chooser; the camera row opens the camera; a photo is taken.
        row.findViewById(R.id.image_upload_iv).performClick();
        ShadowLooper.idleMainLooper();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull(chooser);
        // Taking the photo both fills the answer and clears the row's error, checked next.
        takePhoto(activity, chooser);
        assertEquals(View.GONE, error.getVisibility());
        submit.performClick();
        ShadowLooper.idleMainLooper();

        // The second page: two photos for the several-photos question.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Submit", submit.getText().toString());
        // Waits until no started activity is pending and the new page has its row, so takePhoto's
        // intent lookups see only the camera intents they start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() == null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);
        View photos = shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Photos of the aisle*", ((TextView) photos.findViewById(R.id.multiple_images_title_tv)).getText().toString());
        // Two rounds of button, chooser and camera, each taking the newest dialog as its chooser.
        for (int i = 0; i < 2; i++) {
            photos.findViewById(R.id.take_photo_btn).performClick();
            ShadowLooper.idleMainLooper();
            takePhoto(activity, ShadowDialog.getLatestDialog());
        }
        // Each photo joins the list once it is handled off the main thread.
        RecyclerView thumbnails = photos.findViewById(R.id.multiple_images_rv);
        waitFor(() -> thumbnails.getAdapter().getItemCount() == 2);
        assertEquals(2, thumbnails.getAdapter().getItemCount());

        submit.performClick();
        // Submitting ends with the screen starting another activity; the wait ends once one is
        // pending.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The failure message carries the view model's error, so a refused submit shows why.
        assertNotNull("not submitted; error: " + activity.getGigViewModel().getError().getValue(), started);
        assertEquals(TaskSubmittedActivity.class.getName(), started.getComponent().getClassName());

        // Each photo went up; the answers are the uploaded files' names.
        List<JsonObject> answers = server.answers();
        // Exactly one submission was recorded for the gig.
        assertEquals(1, answers.size());
        JsonArray response = answers.get(0).getAsJsonArray("response");
        // The response keeps question order: index 0 holds question 91 and index 1 holds question
        // 92, as the id checks confirm.
        JsonObject photoAnswer = response.get(0).getAsJsonObject();
        assertEquals(91, photoAnswer.get("id").getAsInt());
        // The single-photo answer is one string, while the several-photos answer below is an array
        // with one entry per photo.
        assertTrue(photoAnswer.toString(), photoAnswer.get("answer").isJsonPrimitive());
        assertUploaded(photoAnswer.get("answer").getAsString());
        JsonObject photosAnswer = response.get(1).getAsJsonObject();
        assertEquals(92, photosAnswer.get("id").getAsInt());
        assertEquals(photosAnswer.toString(), 2, photosAnswer.getAsJsonArray("answer").size());
        for (JsonElement name : photosAnswer.getAsJsonArray("answer")) assertUploaded(name.getAsString());
    }

    /**
     * Each answer must be a URL under the server's files/ path, and the server must hold an
     * attachment stored under that exact string.
     */
    private void assertUploaded(String fileName) {
        assertTrue(fileName, fileName.startsWith(server.baseUrl() + "files/"));
        assertNotNull(server.attachment(fileName));
    }
}
