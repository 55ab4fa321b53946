/*
 * Each test signs in the demo account and marks the session as logged in, then opens a gig
 * checklist, built from JSON, through its intent action. setEventFlags writes the user's flags
 * straight to the server with an authorized PUT, so the checklist's rows can be checked against
 * them. waitFor, ticked and tapAction poll the looper, read a row's checkbox, and open a row and
 * press its button. One test completes the missing photo by feeding back a camera result; the
 * other opens the mapper guide. Both then expect the activity to finish with RESULT_OK and the
 * server to hold the new flag.
 */
package com.renlaro.app.features.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/**
 * A signed-in user with a complete profile and a linked payment account, but no profile photo,
 * opens a gig's checklist: the rows show what the server's profile says; taking the photo
 * uploads it and the checklist hands RESULT_OK back.
 */
@RunWith(RobolectricTestRunner.class)
public class GigChecklistActivityTest {
    private BackendServer server;
    /**
     * The access token is kept for the raw HTTP call in setEventFlags, which does not go through
     * the app's client.
     */
    private String token;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        // Marks the session as logged in, in the same preferences file that holds the base URL.
        prefs.edit().putBoolean("IsLoginPref", true).commit();
        token = user.getAccessToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the server holds of the user's events (set here as the profile screens would). */
    private void setEventFlags(String flagsJson) throws Exception {
        // "user" is appended directly, so this assumes the base URL ends with a slash.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "user").openConnection();
        http.setRequestMethod("PUT");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            // flagsJson is inserted as it stands and must be a JSON array. For example, ["A","B"]
            // gives the body {"eventFlags":["A","B"]}.
            out.write(("{\"eventFlags\":" + flagsJson + "}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request. Any status other than 200 fails the test before the
        // checklist opens.
        assertEquals(200, http.getResponseCode());
    }

    /**
     * required is spliced in after a comma and before the closing braces. It must hold one or more
     * comma-separated JSON members with no trailing comma.
     */
    private static Gig gig(String required) {
        return new Gson().fromJson("{\"id\":5,\"survey_id\":5,\"survey_task\":{\"id\":5,\"title\":\"Map the outlets\","
                + "\"is_outlet_mapping\":true," + required + "}}", Gig.class);
    }

    /**
     * The gig travels as an intent extra. Resolving the action first shows that the manifest
     * routes it to GigChecklistActivity.
     */
    private static GigChecklistActivity open(Gig gig) {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_OUTLET_CHECKLIST").setPackage(app.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        assertEquals(GigChecklistActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return Robolectric.buildActivity(GigChecklistActivity.class, open).setup().get();
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 seconds. The last idle runs anything posted just as the
     * condition turned true. A timeout does not throw; the caller's asserts report it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Expects each row to contain a CheckBox with this id. Without one, this throws.
     */
    private static boolean ticked(Checklist row) {
        return ((CheckBox) row.findViewById(R.id.checklistCheckbox)).isChecked();
    }

    /** A tap on the row opens it; a tap on its button does what the row asks. */
    private static void tapAction(Checklist row) {
        row.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View action = row.findViewById(R.id.checklistAction);
        // Checks that the button is shown after the row opens, so the click below lands on a
        // visible view.
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void takingTheMissingPhotoCompletesTheChecklist() throws Exception {
        // The server is told that only the profile and payment steps are done.
        setEventFlags("[\"PROFILE_COMPLETED\",\"PAYMENT_ACCOUNT_LINKED\"]");
        Application app = RuntimeEnvironment.getApplication();
        // Granting CAMERA up front means pressing the photo button goes straight to the camera
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The gig's own flags list all three steps, so an unticked photo row shows that the rows
        // follow the server's flags, not the gig's.
        GigChecklistActivity activity = open(gig("\"is_profile_completion_required\":true,"
                + "\"is_payment_account_required\":true,\"is_profile_picture_uploaded_required\":true,"
                + "\"eventFlags\":[\"PROFILE_COMPLETED\",\"PAYMENT_ACCOUNT_LINKED\",\"PROFILE_PICTURE_UPLOADED\"]"));

        Checklist profile = activity.findViewById(R.id.checklistCompleteProfile);
        Checklist payment = activity.findViewById(R.id.checklistPayment);
        Checklist photo = activity.findViewById(R.id.checklistProfilePicture);
        Checklist guide = activity.findViewById(R.id.checklistMapperGuide);
        // The profile row becoming ticked shows that the server's profile has arrived and been
        // applied.
        waitFor(() -> ticked(profile));

        // The gig asks for three rows; the server's profile has two of them done.
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(ticked(profile));
        assertTrue(ticked(payment));
        assertFalse(ticked(photo));
        assertFalse(activity.isFinishing());

        // The photo row's button opens the camera; the user takes a photo.
        tapAction(photo);
        // The camera must be started for a result, so that the result below comes back to this
        // activity.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Exactly one file must already exist in the pictures folder when the camera starts. That
        // file is where the photo is written.
        File[] taken = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, taken.length);
        // A few bytes are written into that file so the upload carries content.
        Files.write(taken[0].toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The result carries no data Intent, so the activity has to upload the file it prepared
        // itself.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The photo goes up as the profile picture, and the checklist is done.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject user = server.user("demo@renlaro.test");
        // The stored profile image must be a URL under the server's files/ path, which shows the
        // upload reached the server.
        assertTrue(user.get("profile_image").getAsString().startsWith(server.baseUrl() + "files/"));
        assertTrue(user.getAsJsonArray("eventFlags").toString().contains("PROFILE_PICTURE_UPLOADED"));
    }

    @Test
    public void openingTheMappersGuideMarksItReviewed() throws Exception {
        // Only the mapper-guide step is required, which is why the profile row is expected to be
        // GONE.
        GigChecklistActivity activity = open(gig("\"is_mapper_guide_reviewed_required\":true,"
                + "\"eventFlags\":[\"MAPPERS_GUIDE_REVIEWED\"]"));
        Checklist guide = activity.findViewById(R.id.checklistMapperGuide);
        ChecklistSteps steps = activity.findViewById(R.id.checklistSteps);
        // Waits until the steps container has children, as a sign the checklist has been built.
        waitFor(() -> steps.getChildCount() > 0);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.checklistCompleteProfile)).getVisibility());
        assertFalse(ticked(guide));

        tapAction(guide);
        // The viewer is started as a plain activity, not for a result.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renlaro.app.actions.OPEN_PDF_VIEWER", viewer.getAction());
        assertEquals("mappers_guide.pdf", viewer.getStringExtra("com.renlaro.app.extras.PDF_ASSET_NAME"));

        // No return from the viewer is simulated, so opening the guide alone has to finish the
        // checklist.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(server.user("demo@renlaro.test").getAsJsonArray("eventFlags").toString()
                .contains("MAPPERS_GUIDE_REVIEWED"));
    }
}
