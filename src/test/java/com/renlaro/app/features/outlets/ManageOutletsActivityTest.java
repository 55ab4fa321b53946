/*
 * Signs in the demo account, checks that it is a shop keeper, and opens "manage outlets" through
 * its action. With no outlets listed, it moves on to the search screen. There it checks the full
 * list, the EMPTY page and the add-a-shop gig it launches, then searches by name and claims the
 * matching shop. The claim goes through the dialog, the source chooser and a gallery result
 * carrying a small PNG. The test then checks the claim stored on the server and that a freshly
 * opened "manage outlets" lists the shop as pending. waitFor and rowTexts poll the looper and read
 * the visible rows' texts after a fixed layout.
 */
package com.renlaro.app.features.outlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.features.outlets.manageshops.ManageOutletsActivity;
import data.SharedStore;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.kennyc.view.MultiStateView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/**
 * A signed-in shop keeper opens "manage outlets", goes on to claim a shop: searches it by name,
 * claims it with a photo, and then finds it among their outlets, pending review.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageOutletsActivityTest {
    private BackendServer server;

    @Before
    public void signInTheDemoShopKeeper() throws Exception {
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
        // Fails in setup if the account is not a shop keeper, since the flow below depends on that
        // role.
        assertTrue(user.isShopKeeper());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets OkHttp's threads answer and the main looper run until [done] holds (5 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Running out of rounds does not fail here; the caller's asserts report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measures and lays the list out first so its rows are attached, then reads the given view
     * from each attached row. Rows without that view are skipped, and rows outside the 1920-pixel
     * height are not attached, so they are not read.
     */
    private static List<String> rowTexts(RecyclerView list, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(viewId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void aShopKeeperClaimsAShopWithAPhotoAndSeesItAmongTheirOutlets() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_MANAGE_OUTLETS").setPackage(context.getPackageName());
        assertEquals(ManageOutletsActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ManageOutletsActivity manage = Robolectric.buildActivity(ManageOutletsActivity.class, open).setup().get();
        // The name text is trimmed before comparing.
        assertEquals("Demo", manage.<TextView>findViewById(R.id.fullNameTv).getText().toString().trim());
        assertEquals("demo@renlaro.test", manage.<TextView>findViewById(R.id.contactTv).getText().toString());
        RecyclerView mine = manage.findViewById(R.id.outletsRv);
        // An empty list cannot signal that loading is done, so this always waits all 100 rounds,
        // about 5 seconds, before asserting there are no rows.
        waitFor(() -> false);
        assertTrue(rowTexts(mine, R.id.outletNameTv).isEmpty());

        // "Claim a shop" opens the search.
        manage.findViewById(R.id.claimAShopBtn).performClick();
        Intent next = Shadows.shadowOf(manage).getNextStartedActivity();
        assertEquals(SearchOutletActivity.class.getName(), next.getComponent().getClassName());
        SearchOutletActivity search = Robolectric.buildActivity(SearchOutletActivity.class, next).setup().get();
        RecyclerView results = search.findViewById(R.id.outletsRv);
        // The search starts by listing all three shops the server holds.
        waitFor(() -> rowTexts(results, R.id.outletNameTv).size() == 3);
        assertEquals(3, rowTexts(results, R.id.outletNameTv).size());

        // A name that matches no shop shows the state view's EMPTY page.
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.actionSearch).getActionView();
        MultiStateView states = search.findViewById(R.id.outletsMsv);
        // The second argument submits the query instead of only typing it.
        searchView.setQuery("no such shop", true);
        waitFor(() -> states.getViewState() == MultiStateView.ViewState.EMPTY);
        assertEquals(MultiStateView.ViewState.EMPTY, states.getViewState());
        assertEquals(View.VISIBLE, states.getView(MultiStateView.ViewState.EMPTY).getVisibility());
        // The shop is not listed: "Add it as a new shop" opens the add-a-shop gig's questions.
        states.getView(MultiStateView.ViewState.EMPTY).findViewById(R.id.btnAddShop).performClick();
        // peek leaves the intent in place; the next line takes it off the queue.
        waitFor(() -> Shadows.shadowOf(search).peekNextStartedActivityForResult() != null);
        Intent addShop = Shadows.shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS", addShop.getAction());
        assertTrue(addShop.getBooleanExtra("com.renlaro.app.extras.ADD_NEW_SHOP", false));
        assertEquals("Map the shops on your street", ((com.renlaro.app.core.data.model.response.Gig) addShop
                .getParcelableExtra("com.renlaro.app.extras.SURVEY")).getSurveyTask().getTitle());

        // Searching by name lists the matching shops only.
        searchView.setQuery("mama", true);
        waitFor(() -> rowTexts(results, R.id.outletNameTv).size() == 1);
        assertEquals(List.of("Mama Njeri Shop"), rowTexts(results, R.id.outletNameTv));

        // Claim -> the dialog -> take a photo -> the source chooser -> gallery.
        results.getChildAt(0).findViewById(R.id.claimBtn).performClick();
        ShadowLooper.idleMainLooper();
        Fragment dialog = search.getSupportFragmentManager().findFragmentByTag("ClaimOutletDialogFragment");
        assertNotNull(dialog);
        ((DialogFragment) dialog).getDialog().findViewById(R.id.takePhotoBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The media permission is granted before the gallery option is tapped, so the tap goes
        // straight to the picker intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(media.picker.R.id.layoutGallery).performClick();
        ShadowLooper.idleMainLooper();

        // The gallery hands back a photo of the shop front.
        File photo = new File(context.getCacheDir(), "shop-front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(search).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The result hands back the file's Uri as the picked image.
        Shadows.shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The photo is uploaded and the claim sent: the server holds it, pending review.
        assertNull(server.claim("502"));
        waitFor(() -> server.claim("501") != null);
        JsonObject claim = server.claim("501");
        assertNotNull(claim);
        assertEquals("PENDING", claim.get("status").getAsString());
        // The claim's ext_user_id must equal the saved user's id written as a string.
        assertEquals(String.valueOf(AppPreferences.INSTANCE.getUser().getId()), claim.get("ext_user_id").getAsString());
        String image = claim.getAsJsonArray("images").get(0).getAsString();
        assertTrue(image, image.startsWith(server.baseUrl() + "files/"));
        // The attachment stored under the image URL must be non-empty, which shows the photo bytes
        // arrived.
        assertTrue(server.attachment(image).length > 0);

        // Back on "manage outlets", a refresh lists the claimed shop with its pending status.
        ManageOutletsActivity again = Robolectric.buildActivity(ManageOutletsActivity.class, open).setup().get();
        RecyclerView claimed = again.findViewById(R.id.outletsRv);
        waitFor(() -> rowTexts(claimed, R.id.outletNameTv).size() == 1);
        assertEquals(List.of("Mama Njeri Shop"), rowTexts(claimed, R.id.outletNameTv));
        View row = claimed.getChildAt(0);
        // A pending claim shows the status icon in place of the claim button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.statusIv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.claimBtn).getVisibility());
    }
}
