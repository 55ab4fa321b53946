package com.renlaro.app.ui.gig.normal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/** What the questionnaire tests share: the backend, the signed-in demo user and the shown page. */
public final class SurveyPages {
    private SurveyPages() {
    }

    /** The backend stand-in on the seed plus one gig of the test's own ([gigJson]). */
    public static BackendServer startServerWithGig(String gigJson) throws Exception {
        // The seed is read relative to the working directory and must hold a "surveys" array; this
        // test's gig is appended to it, so the seed's own gigs stay available.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        seed.getAsJsonArray("surveys").add(JsonParser.parseString(gigJson));
        Path seedFile = Files.createTempFile("seed", ".json");
        Files.writeString(seedFile, seed.toString());
        // The seed path is set only around start(), so a later BackendServer.start() with no gig
        // of its own finds no leftover property, even if start() throws.
        System.setProperty("backend.seed", seedFile.toString());
        try {
            return BackendServer.start();
        } finally {
            System.clearProperty("backend.seed");
        }
    }

    /** Points the app at [server], signs the demo user in as the app keeps it, and grants location. */
    public static User signIn(BackendServer server) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // Written before the API client is created, and with commit so the value is stored before
        // the next line runs.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        // runBlocking lets Java call the suspending login; the lambda hands its continuation c on
        // to loginWithEmail.
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // A failed login is not a Success, so the cast throws here and the test stops at sign-in
        // rather than later.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        // The user, the token and this flag are all set, so the app treats the user as signed in.
        prefs.edit().putBoolean("IsLoginPref", true).commit();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return user;
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, which outlives a test's
     * storage (Robolectric makes new folders per test): a camera launch would find no root.
     */
    static void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // The cache is cleared under the map's own lock; other code may read it at the same
        // moment.
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** Opens gig [gigId]'s questionnaire by its action, as [user], and waits for its first page. */
    static SurveyQuestionsActivity openQuestions(User user, int gigId) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The gig carries only its ids: id and survey_id are both gigId, so the questionnaire is
        // loaded from the server.
        Gig gig = new Gson().fromJson("{\"id\":" + gigId + ",\"survey_id\":" + gigId + ",\"user_id\":" + user.getId() + "}", Gig.class);
        Intent open = new Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY", gig);
        SurveyQuestionsActivity activity = Robolectric.buildActivity(SurveyQuestionsActivity.class, open).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.gig_vp);
        // The questions arrive asynchronously, so wait until the pager has an adapter, the current
        // page is bound and it has rows.
        waitFor(() -> pager.getAdapter() != null && shownPage(pager) != null
                && shownPage(pager).getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Runs the main looper until [done] holds (the API answers on OkHttp's threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 400 × 25 ms, about 10 s, without failing; the caller's next assertion
        // then reports the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // Idles once more, so work posted by the last step has also run when done held on the
        // first check.
        ShadowLooper.idleMainLooper();
    }

    /** The question list of the pager's current page, laid out at a phone's size. */
    static RecyclerView shownPage(ViewPager2 pager) {
        // ViewPager2's only child is its inner RecyclerView.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // No layout pass runs on its own here; without this measure and layout no page is bound
        // and no view holder is found.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1700, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1700);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        // Null while the current page is not bound yet; waitFor conditions rely on this.
        return holder == null ? null : holder.itemView.findViewById(R.id.questionRv);
    }
}
