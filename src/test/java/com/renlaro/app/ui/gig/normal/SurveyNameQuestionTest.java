package com.renlaro.app.ui.gig.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/**
 * A gig that asks for the person's name: the row takes a first and a last name, and the server
 * holds them as one answer, "First Last"; a missing last name keeps the page with its error.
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
        // The seed plus a gig of this test's own: one required name question.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        seed.getAsJsonArray("surveys").add(JsonParser.parseString("{\"id\":8,\"recurring_run_id\":null,"
                + "\"survey_task\":{\"id\":8,\"title\":\"Who served you\",\"currency\":\"USD\",\"reward\":1.0,"
                + "\"submit_limit_per_mapper\":0,\"is_no_payout\":false,\"is_demographic_survey\":false,"
                + "\"is_outlet_mapping\":false,\"is_directed_outlet_mapping\":false,\"eventFlags\":[]},"
                + "\"questions\":[{\"id\":81,\"ques\":\"Name of the shop keeper\",\"type\":\"name\","
                + "\"is_mandatory\":true,\"options\":[]}],\"records\":[]}"));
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
    public void tearDown() {
        server.stop();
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
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("not submitted; error: " + activity.getGigViewModel().getError().getValue(), started);
        assertEquals(TaskSubmittedActivity.class.getName(), started.getComponent().getClassName());

        assertEquals(1, server.answers().size());
        JsonObject answer = server.answers().get(0).getAsJsonArray("response").get(0).getAsJsonObject();
        assertEquals(81, answer.get("id").getAsInt());
        assertEquals("Ada Lovelace", answer.get("answer").getAsString());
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
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(0, server.answers().size());
    }
}
