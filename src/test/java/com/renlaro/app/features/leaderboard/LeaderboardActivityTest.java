/*
 * Signs in the demo account, submits one gig answer through the API client, and opens the
 * leaderboard through its action. It checks the two tab labels and polls the pager's list until it
 * holds more than four items. After a fixed layout it reads the bound rows by adapter position:
 * rank, name and count for the top two, and the marked state of the user's own row at the end.
 */
package com.renlaro.app.features.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.android.material.tabs.TabLayout;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.google.gson.Gson;
import com.renlaro.app.core.data.model.response.SurveyAnswer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/** A signed-in user opens the leaderboard by its action and sees this week's ranking, its own row marked. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {
    private BackendServer server;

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
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The position must be bound and attached; otherwise findViewHolderForAdapterPosition returns
     * null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void theListShowsTheServersRankedUsers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The demo user answers a gig now.
        SurveyAnswer answer = new Gson().fromJson("{\"survey_id\": 2, \"response\": [{\"id\": 21, \"answer\": \"fridge.jpg\"}, {\"id\": 22, \"answer\": \"1.20\"}]}", SurveyAnswer.class);
        // The client is created from the context after setup stored the local base URL.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ApiClient.INSTANCE.create(context).submitAnswer(answer, c));
        Intent open = new Intent("com.renlaro.app.actions.OPEN_LEADER_BOARD").setPackage(context.getPackageName());
        assertEquals(LeaderboardActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class, open).setup().get();

        TabLayout tabs = activity.findViewById(R.id.leaderboardTab);
        assertEquals("This week", tabs.getTabAt(0).getText().toString());
        assertEquals("This month", tabs.getTabAt(1).getText().toString());

        // The page is fetched on OkHttp's threads and comes back to the main looper.
        RecyclerView list = null;
        // More than four items means the podium plus several ranked rows. The loop gives up after
        // 100 rounds of 50 ms.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            ViewPager2 pager = activity.findViewById(R.id.leaderboardVp);
            list = pager.findViewById(R.id.leaderboardRv);
            // The page's list can still be null before the pager has created its page.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 4) break;
            Thread.sleep(50);
        }
        // Laying out at 1080×1920 binds the visible rows, so their view holders can be looked up
        // by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Runs any bind work posted during layout before the rows are read.
        ShadowLooper.idleMainLooper();

        // Position 0 is the podium; the ranked rows follow, highest count this week first.
        assertTrue(list.getAdapter().getItemCount() > 4);
        assertEquals("1", text(list, 1, R.id.rank));
        assertEquals("Tunde", text(list, 1, R.id.name));
        // The percentile view shows the user's answer count for the week.
        assertEquals("6", text(list, 1, R.id.percentile));
        assertEquals("2", text(list, 2, R.id.rank));
        assertEquals("Kofi", text(list, 2, R.id.name));
        assertEquals("4", text(list, 2, R.id.percentile));
        // The user's own row (one answer this week, last) is marked.
        View own = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        assertEquals("Demo", ((TextView) own.findViewById(R.id.name)).getText().toString());
        assertTrue(own.isSelected());
        // getCurrent() returns the drawable for the row's present state, and the cast expects a
        // plain color there.
        assertEquals(context.getColor(R.color.leaderboard_own_row),
                ((android.graphics.drawable.ColorDrawable) own.getBackground().getCurrent()).getColor());
    }
}
