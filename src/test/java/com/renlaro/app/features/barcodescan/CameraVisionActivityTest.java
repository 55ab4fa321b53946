/*
 * Drives the barcode scanner in two tests. The first serves a one-question barcode gig from the
 * local server and signs in. It opens SurveyQuestionsActivity and waits for its pager and question
 * list, then places an EAN-13 image in CameraSensor and taps the field. It launches the captured
 * scanner intent, waits for the scanner to finish, feeds its result back, and finally submits and
 * inspects what the server received. The second places a QR image in the sensor, opens the scanner
 * directly and waits for a dialog. CameraSensor's frame is static and shared across tests, so
 * coverTheLens clears it after each one.
 */
package com.renlaro.app.features.barcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.gig.normal.SurveyPages;
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity;
import data.SharedStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.shadows.ShadowActivity;
import preferences.AppPreferences;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import device.CameraSensor;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The survey's barcode scanner, opened by its action from a questionnaire's barcode field with a
 * product's barcode (drawn by ZXing's writer) in front of the stand-in camera: it reads the code
 * and returns it with its photo into the field. A QR code of a link is refused with a dialog and
 * the scanner stays open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraVisionActivityTest {

    @Before
    public void grantTheCamera() {
        // Robolectric grants no runtime permissions by default. Granting CAMERA before each test
        // makes permission checks for it succeed.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Only the first test starts a server, which is why coverTheLens checks for null before
     * stopping it.
     */
    private BackendServer server;

    @After
    public void coverTheLens() {
        // Resetting the static frame keeps one test's image out of the next test's camera.
        CameraSensor.setFrame(null);
        if (server != null) server.stop();
    }

    /** A white frame with [contents] drawn in black as [format]. */
    private static Bitmap frameShowing(String contents, BarcodeFormat format, int width, int height) throws Exception {
        // The writer may return a matrix of a different size than the one requested, so the bitmap
        // takes the matrix's own width and height.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
        Bitmap frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // Pixels are stored row by row, so (x, y) sits at y * width + x. In a 600-wide matrix,
        // pixel (5, 2) is at index 1205.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // The stride equals the width because the array's rows are packed with no padding.
        frame.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return frame;
    }

    /** Starts the activity [open] resolves to, which must be the scanner. */
    private static CameraVisionActivity openScanner(Intent open) {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(CameraVisionActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return Robolectric.buildActivity(CameraVisionActivity.class, open).setup().get();
    }

    /** Runs the main looper until [done] holds (frames come from the camera's own thread). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls for at most 200 rounds of 25 ms, about five seconds, and then returns
        // even if done never held; callers assert the outcome afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // A final idle runs whatever the last round's sleep let the camera thread post.
        ShadowLooper.idleMainLooper();
    }

    /** Signs the demo user in against the backend stand-in, as the questionnaire needs. */
    private User signIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();
        // Fine location is granted as well as the camera, alongside the login.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return user;
    }

    /** The shown page's question list, laid out. */
    private static RecyclerView shownPage(ViewPager2 pager) {
        // ViewPager2's first child is its internal RecyclerView. Measuring and laying it out at
        // 1080×1700 makes it create view holders, which an unlaid RecyclerView does not have.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1700, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1700);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        // A null result, when the page is not yet bound, lets waitFor keep polling.
        return holder == null ? null : holder.itemView.findViewById(R.id.questionRv);
    }

    /**
     * A gig's barcode question: tapping the field opens the scanner, which reads the product's EAN-13
     * from the camera and returns it with its photo, and the field then shows the digits; at
     * submit the photo is uploaded and its URL sent with the answer.
     */
    @Test
    public void aProductBarcodeIsScannedIntoTheSurveyRow() throws Exception {
        // The gig has a single mandatory question, id 71, of type barcode, and no earlier records.
        // The test later looks up the answer by that id.
        server = SurveyPages.startServerWithGig("{\"id\":7,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":7,\"title\":\"Product scan\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":0,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":71,\"ques\":\"Scan the product barcode\",\"type\":\"barcode\","
                + "\"is_mandatory\":true,\"options\":[]}],\"records\":[]}");
        User user = signIn();
        Context context = RuntimeEnvironment.getApplication();
        // The gig carries the signed-in user's id, so it matches the session that signIn saved.
        Gig gig = new Gson().fromJson("{\"id\":7,\"survey_id\":7,\"user_id\":" + user.getId() + "}", Gig.class);
        Intent survey = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        SurveyQuestionsActivity questions = Robolectric.buildActivity(SurveyQuestionsActivity.class, survey).setup().get();
        ViewPager2 pager = questions.findViewById(R.id.gig_vp);
        // The first wait is for the pager to hold one page, and the next for that page's question
        // list to have rows; rows cannot be read before both are true.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        waitFor(() -> shownPage(pager) != null && shownPage(pager).getAdapter().getItemCount() > 0);
        View row = shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
        // The question title shows the question text with an asterisk appended.
        assertEquals("Scan the product barcode*", ((TextView) row.findViewById(R.id.barcode_question_tv)).getText().toString());

        // The frame is set before the tap, so the scanner finds the code in the first frames it
        // reads.
        CameraSensor.setFrame(frameShowing("5901234123457", BarcodeFormat.EAN_13, 600, 300));
        row.findViewById(R.id.barcode_input).performClick();
        // Robolectric records startActivityForResult instead of launching it. The recorded intent,
        // with its request code, is used to open the scanner by hand and later to deliver its
        // result.
        ShadowActivity.IntentForResult scan = shadowOf(questions).getNextStartedActivityForResult();
        assertNotNull("the scanner was not opened", scan);
        CameraVisionActivity scanner = openScanner(new Intent(scan.intent));

        // The scanner reads frames on the camera's own thread and finishes on the main thread, so
        // the test polls until it is finishing.
        waitFor(scanner::isFinishing);

        assertTrue("the scanner did not finish", scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("5901234123457", result.getStringExtra("com.renlaro.app.extras.BARCODE_TEXT"));
        File photo = (File) result.getSerializableExtra("com.renlaro.app.extras.BARCODE_IMAGE");
        assertNotNull("no photo of the barcode", photo);
        assertTrue(photo.length() > 0);

        // receiveResult passes the scanner's result intent to the questionnaire's onActivityResult
        // with the original request code.
        shadowOf(questions).receiveResult(scan.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        // The row is looked up again after the result arrives, because the adapter may have bound
        // a new view holder.
        View scannedRow = shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5901234123457", ((EditText) scannedRow.findViewById(R.id.barcode_input)).getText().toString());

        // Submitted, the barcode's photo goes up and its URL goes with the answer.
        questions.findViewById(R.id.btn_submit).performClick();
        // The submit is asynchronous. The test waits up to three rounds of about five seconds each
        // for the server to record an answer.
        for (int i = 0; i < 3 && server.answers().isEmpty(); i++) waitFor(() -> !server.answers().isEmpty());
        JsonObject barcode = null;
        // The answer for question 71 is picked out of the first submission's response array.
        for (JsonElement e : server.answers().get(0).getAsJsonArray("response")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 71) barcode = e.getAsJsonObject();
        }
        assertNotNull(server.answers().toString(), barcode);
        assertEquals("5901234123457", barcode.get("answer").getAsString());
        String url = barcode.getAsJsonObject("metadata").get("barcodeFileUrl").getAsString();
        // The attachment is looked up by the URL's last path segment, so a URL ending in
        // /files/a.jpg is looked up as a.jpg, and the file must not be empty.
        assertTrue(url, server.attachment(url.substring(url.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void aCodeWithLettersIsRefusedAndTheScannerStaysOpen() throws Exception {
        CameraSensor.setFrame(frameShowing("https://renlaro.example/gig/1", BarcodeFormat.QR_CODE, 400, 400));
        Context context = RuntimeEnvironment.getApplication();
        // The scanner is opened directly by its action with a survey id extra of 1, with no
        // questionnaire involved.
        CameraVisionActivity activity = openScanner(new Intent("com.renlaro.app.actions.OPEN_CAMERA_VISION")
                .setPackage(context.getPackageName()).putExtra("com.renlaro.app.extras.SURVEY_ID", 1));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The title is looked up by AppCompat's alertTitle id, which is the title view of an
        // AppCompat alert dialog.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Invalid barcode", title.getText().toString());
        // A scanner that is not finishing is still open, waiting for another frame after the
        // refused code.
        assertFalse(activity.isFinishing());
    }
}
