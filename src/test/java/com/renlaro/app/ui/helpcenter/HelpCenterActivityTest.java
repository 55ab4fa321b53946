/*
 * Exercises the help centre and two screens it leads to, against a local backend started for each
 * test. Setup points the app's base URL at that server, logs in through SharedStore with a
 * blocking coroutine call, and saves the user and token for the screens to use. openFromHelpCenter
 * taps a help-centre button, checks the target of the started intent and builds that screen from
 * it. collectTexts gathers the texts of visible views by walking the tree. Results arrive
 * asynchronously, so the tests poll in rounds: sleep, idle the main looper, check.
 */
package com.renlaro.app.ui.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.faq.FaqActivity;
import com.renlaro.app.ui.helpcenter.certificate.RequestCertificateActivity;
import com.renlaro.app.ui.helpcenter.reportissue.ReportIssueActivity;
import data.SharedStore;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import preferences.AppPreferences;

/**
 * The help centre of the signed-in demo user: its FAQ button opens the server's questions, and its
 * report button opens a form whose sent issue the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {
    private BackendServer server;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The base URL is written before ApiClient.create is called, so it is in place when the
        // client below is made.
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking runs the suspending login on this thread and returns its Result; the lambda
        // passes the continuation c straight through.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // The cast requires a successful login; any other Result fails setup with a
        // ClassCastException.
        User user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        // The user and access token are saved in AppPreferences, where the screens opened later
        // look for them.
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the help centre's button [buttonId] and starts the screen it asks for. */
    private <T extends Activity> T openFromHelpCenter(int buttonId, Class<T> screen) {
        // The help centre needs no extras; its button only starts an intent, so the target screen
        // is built here from that same intent.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.findViewById(buttonId).performClick();
        Intent next = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Walks depth-first: a visible TextView adds its text, and a hidden one adds nothing. EditText
     * and Button are TextViews, so their text counts too. A ViewGroup is walked whatever its own
     * visibility.
     */
    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void theFaqButtonShowsTheServersQuestions() throws Exception {
        FaqActivity faq = openFromHelpCenter(R.id.help_center_faqs_btn, FaqActivity.class);
        RecyclerView list = faq.findViewById(R.id.faq_rv);
        // The page comes in on OkHttp's threads and back to the main looper.
        List<String> texts = new ArrayList<>();
        // Up to 100 rounds of 50 ms, about five seconds; each round measures and lays out the list
        // at 1080x1920, so RecyclerView binds rows for whatever items have arrived.
        for (int i = 0; i < 100 && !texts.contains("How often can I answer a gig?"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            texts.clear();
            collectTexts(list, texts);
        }
        assertTrue(texts.toString(), texts.contains("How do I get paid?"));
        assertTrue(texts.toString(), texts.contains("Why was my response rejected?"));
        assertTrue(texts.toString(), texts.contains("How often can I answer a gig?"));
        // Answers stay folded until their row is tapped.
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("Connect a bank")));
        // Only rows that are laid out are children; the one whose texts include the question is
        // tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            collectTexts(list.getChildAt(i), row);
            if (row.contains("How do I get paid?")) list.getChildAt(i).performClick();
        }
        // Collected again after the tap; the expanded answer must now be among the visible texts.
        texts.clear();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Connect a bank")));
    }

    @Test
    public void aSentIssueIsKeptByTheServerAndClosesTheForm() throws Exception {
        ReportIssueActivity form = openFromHelpCenter(R.id.help_center_report_issue_btn, ReportIssueActivity.class);
        form.<EditText>findViewById(R.id.title_edt).setText("Upload stuck");
        form.<EditText>findViewById(R.id.desc_edt).setText("My photos stay at 0% on the survey.");
        form.findViewById(R.id.btn_send).performClick();
        // Sending is done when the form finishes; the polling stops then or after about five
        // seconds.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        List<JsonObject> issues = server.issues();
        // Only the last recorded issue is checked, so any issues already on the server don't
        // matter.
        JsonObject issue = issues.get(issues.size() - 1);
        assertEquals("Upload stuck", issue.get("title").getAsString());
        assertEquals("My photos stay at 0% on the survey.", issue.get("description").getAsString());
        // The email is not typed into the form; it comes from the user signed in during setup.
        assertEquals("demo@renlaro.test", issue.get("email").getAsString());
    }

    @Test
    public void aCertificateRequestNeedsAPhotoWhichIsShownThenSent() throws Exception {
        // Built without an intent, unlike the screens opened through the help centre.
        RequestCertificateActivity screen = Robolectric.buildActivity(RequestCertificateActivity.class).setup().get();
        screen.<EditText>findViewById(R.id.desc_edt).setText("For my CV");
        screen.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        // Next without a photo only shows a toast; nothing reaches the server.
        assertEquals(screen.getString(R.string.msg_required_image), ShadowToast.getTextOfLatestToast());
        assertTrue(server.certificateRequests().isEmpty());

        // The picture -> the source chooser -> the gallery hands back a photo, which is shown.
        ImageView image = screen.getBinding().image;
        image.performClick();
        ShadowLooper.idleMainLooper();
        // Granted after the chooser opens and before its gallery row is tapped.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The gallery row's id comes from the media.picker module's R class, not the app's.
        ShadowDialog.getLatestDialog().findViewById(media.picker.R.id.layoutGallery).performClick();
        ShadowLooper.idleMainLooper();
        // A 40x30 PNG in the cache dir is the picked image; its file Uri goes back as the result's
        // data.
        File photo = new File(screen.getCacheDir(), "degree.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        // CENTER_CROP on the view shows the picked image was applied to it.
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());

        screen.findViewById(R.id.btn_next).performClick();
        // Polls up to about five seconds for the server to record the request.
        for (int i = 0; i < 100 && server.certificateRequests().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        JsonObject request = server.certificateRequests().get(0);
        assertEquals("For my CV", request.get("description").getAsString());
        // The attachment name sent with the request must point to stored bytes that are not empty.
        assertTrue(server.attachment(request.get("attachment").getAsString()).length > 0);
    }
}
