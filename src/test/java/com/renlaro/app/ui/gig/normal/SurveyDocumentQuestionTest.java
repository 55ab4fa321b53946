/*
 * Seeds the server with an extra gig 12 that holds one mandatory file question, signs in, opens
 * its questionnaire and keeps that question's row. pick clicks the row's upload button, checks
 * that the started intent is ACTION_OPEN_DOCUMENT, and feeds a file: URI back as the chooser's
 * RESULT_OK result. One test covers the required-file error followed by an upload whose stored
 * bytes match the file. Another covers an empty file the server refuses, after which the user is
 * sent back to the gig detail screen. The third covers a 101 MiB video refused with a dialog.
 */
package com.renlaro.app.ui.gig.normal;

import static com.renlaro.app.ui.gig.normal.SurveyPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.activity.TaskSubmittedActivity;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A gig that asks for a document: its button opens the document chooser; the picked file's name is
 * shown and the file goes up as the answer. A video over 100 MB is refused with a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyDocumentQuestionTest {
    private BackendServer server;
    private SurveyQuestionsActivity activity;
    private View row;

    @Before
    public void openADocumentQuestion() throws Exception {
        // The gig JSON is appended to the seed's surveys array; question 121 is a mandatory "file"
        // question, and its title is expected to show with a trailing asterisk.
        server = startServerWithGig("{\"id\":12,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":12,\"title\":\"Receipt\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":0,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":121,\"ques\":\"Attach the receipt\",\"type\":\"file\","
                + "\"is_mandatory\":true,\"options\":[]}],\"records\":[]}");
        User user = signIn(server);
        activity = openQuestions(user, 12);
        row = shownPage(activity.findViewById(R.id.gig_vp)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Attach the receipt*", ((TextView) row.findViewById(R.id.question_tv)).getText().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The row's button opens the document chooser, which hands back [file]. */
    private void pick(File file) {
        row.findViewById(R.id.upload_file_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the launch off the for-result queue; the plain started-activity queue holds it
        // too, so the next line consumes it there and later peeks see only what follows.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        shadowOf(activity).getNextStartedActivity(); // the chooser's intent, already seen
        // receiveResult matches the result to the pending launch by its intent, which is why the
        // chooser intent itself is passed back.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPickedDocumentIsNamedAndSubmittedAsTheUploadedFile() throws Exception {
        TextView submit = activity.findViewById(R.id.btn_submit);
        // Submitting before any file is picked must fail validation and show the required-file
        // message on the row.
        submit.performClick();
        ShadowLooper.idleMainLooper();
        TextView error = row.findViewById(R.id.error_tv);
        assertEquals("Please add a file", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());

        File receipt = new File(activity.getCacheDir(), "receipt.pdf");
        Files.writeString(receipt.toPath(), "%PDF-1.4 a receipt");
        pick(receipt);
        TextView name = row.findViewById(R.id.file_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("receipt.pdf", name.getText().toString());
        assertEquals(View.GONE, error.getVisibility());

        submit.performClick();
        // Upload and submit go through the API on OkHttp threads, so the next screen appears only
        // after the server has answered.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("not submitted; error: " + activity.getGigViewModel().getError().getValue(), started);
        assertEquals(TaskSubmittedActivity.class.getName(), started.getComponent().getClassName());
        JsonObject answer = server.answers().get(0).getAsJsonArray("response").get(0).getAsJsonObject();
        assertEquals(121, answer.get("id").getAsInt());
        String url = answer.get("answer").getAsString();
        // The stored answer is the URL the server gave the upload under its files/ path, not the
        // local file name.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        assertEquals("%PDF-1.4 a receipt", new String(server.attachment(url)));
        // The upload's progress showed, up to the whole file.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.getProgressDialog()));
        // A progress of 100 shows the dialog reached the end of the upload.
        assertEquals(100, activity.getProgressDialog().getProgress());
    }

    @Test
    public void aFileTheServerRefusesTakesTheUserBackToTheGig() throws Exception {
        File empty = new File(activity.getCacheDir(), "empty.pdf");
        // A zero-byte file is written, which the server refuses.
        Files.writeString(empty.toPath(), "");
        pick(empty);
        activity.findViewById(R.id.btn_submit).performClick();
        // Three tries, 3.5 s apart on the main looper's clock.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        // After the tries fail, the screen reopens the detail of the same gig (id 12), finishes
        // itself, and leaves the server with no answers.
        assertEquals("com.renlaro.app.actions.OPEN_SURVEY_DETAIL", started.getAction());
        assertEquals(12, ((com.renlaro.app.core.data.model.response.Gig)
                started.getParcelableExtra("com.renlaro.app.extras.SURVEY")).getGigId());
        assertTrue(activity.isFinishing());
        assertTrue(server.answers().isEmpty());
    }

    @Test
    public void aVideoOver100MbIsRefusedAndNotTheAnswer() throws Exception {
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        try (RandomAccessFile sparse = new RandomAccessFile(clip, "rw")) {
            // setLength extends the file to 101 × 1,048,576 = 105,906,176 bytes without writing
            // data, just over 100 MiB.
            sparse.setLength(101L * 1048576);
        }
        pick(clip);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(activity.getString(R.string.file_too_large), ((TextView) refused.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The name stays hidden, showing the oversized file was not kept for the question.
        assertEquals(View.GONE, row.findViewById(R.id.file_name).getVisibility());
    }
}
