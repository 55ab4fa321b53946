/*
 * Runs the dialog in a Robolectric host activity and checks three things: its web view loaded the
 * bundled page, that asset defines the function the dialog calls, and finishing the page hands the
 * bundle's three numbers to that function.
 */
package app.brivono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.BrivoNo;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The year-in-review dialog (behind its date gate, opened with a user's numbers): its page is the
 * app's own asset, and once loaded it is given the user's gigs, approved and submitted counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BrivoNoBannerFragmentTest {

    @Test
    public void thePageShowsTheUsersNumbers() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BrivoNoBannerFragment dialog = new BrivoNoBannerFragment();
        Bundle args = new Bundle();
        // The three counts given here come back in this order, as quoted strings, in the script
        // checked at the end.
        args.putParcelable("com.renlaro.app.extras.YEAR_REVIEW", new BrivoNo(12, 10, 15));
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "review");
        // Runs the fragment transaction queued by show, so the dialog's view exists before it is
        // read.
        ShadowLooper.idleMainLooper();

        WebView web = dialog.requireView().findViewById(R.id.bannerWebview);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/year-review.html", url);
        try (InputStream page = host.getAssets().open("year-review.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("function updateReviewInfo("));
        }
        // Robolectric's web view loads nothing, so the page-finished callback is invoked by hand
        // on the view's own client.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("updateReviewInfo(\"12\", \"10\", \"15\")", Shadows.shadowOf(web).getLastEvaluatedJavascript());
    }
}
