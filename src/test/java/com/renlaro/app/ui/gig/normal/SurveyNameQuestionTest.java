package com.renlaro.app.ui.gig.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.activity.TaskSubmittedActivity;
import data.SharedStore;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import preferences.AppPreferences;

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
        forgetFileProviderFolders();
        // The seed plus a gig of this test's own: a required name question, then a videos one.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        seed.getAsJsonArray("surveys").add(JsonParser.parseString("{\"id\":8,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":8,\"title\":\"Who served you\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":0,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":81,\"ques\":\"Name of the shop keeper\",\"type\":\"name\","
                + "\"is_mandatory\":true,\"options\":[]},{\"id\":82,\"ques\":\"Film the shop front\","
                + "\"type\":\"multiple_videos\",\"is_mandatory\":true,\"is_multiple\":true,\"options\":[]}],"
                + "\"records\":[]}"));
        Path seedFile = Files.createTempFile("seed", ".json");
        Files.writeString(seedFile, seed.toString());
        System.setProperty("backend.seed", seedFile.toString());
        try {
            server = BackendServer.start();
        } finally {
            System.clearProperty("backend.seed");
        }
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Gig gig = new Gson().fromJson("{\"id\":8,\"survey_id\":8,\"user_id\":" + user.getId() + "}", Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        activity = Robolectric.buildActivity(SurveyQuestionsActivity.class, open).setup().get();
        pager = activity.findViewById(R.id.gig_vp);
        submit = activity.findViewById(R.id.btn_submit);
        waitFor(() -> pager.getAdapter() != null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        forgetFileProviderFolders();
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, which outlives a test's
     * storage (Robolectric makes new folders per test): a camera launch would find no root.
     */
    private static void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** Runs the main looper until [done] holds (the API answers on OkHttp's threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView shownPage(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1700, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1700);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return holder == null ? null : holder.itemView.findViewById(R.id.questionRv);
    }

    private View nameRow() {
        View row = shownPage(pager).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Name of the shop keeper*", ((TextView) row.findViewById(R.id.name_question_tv)).getText().toString());
        return row;
    }

    @Test
    public void aTypedFirstAndLastNameAreSubmittedAsOneAnswer() throws Exception {
        View row = nameRow();
        ((EditText) row.findViewById(R.id.first_name_edt)).setText("Ada");
        ((EditText) row.findViewById(R.id.last_name_edt)).setText("Lovelace");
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
        String name = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        File recorded = new File(new File(activity.getFilesDir(), "camera-videos"), name);
        Files.write(recorded.toPath(), new byte[2048]);
        // What the platform's media reader finds in the recording: a 1-second 120x90 video.
        String path = recorded.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "120");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "90");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        for (long us = 0; us <= 1_000_000; us += 500_000) {
            ShadowMediaMetadataRetriever.addFrame(path, us, Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.multiple_videos_rv)).getAdapter().getItemCount());
        submit.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("not submitted; error: " + activity.getGigViewModel().getError().getValue(), started);
        assertEquals(TaskSubmittedActivity.class.getName(), started.getComponent().getClassName());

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
        assertNull(((TextInputLayout) row.findViewById(R.id.first_name_input)).getError());
        assertEquals("This field is required",
                String.valueOf(((TextInputLayout) row.findViewById(R.id.last_name_input)).getError()));
        assertEquals(0, pager.getCurrentItem());
    }
}
