package com.renlaro.app.features.pdfviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import com.renlaro.app.R;
import com.renlaro.app.ui.helpcenter.HelpCenterActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The help centre's mappers' guide button opens the viewer on that guide, under its title. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    @Test
    public void theMappersGuideButtonOpensTheGuide() throws IOException {
        // The help centre is built without an intent; only its button is used.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.findViewById(R.id.mappers_guide_btn).performClick();
        // The intent started by the click must resolve to the viewer itself.
        Intent next = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(),
                help.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        // The viewer is opened with that same intent, so its title and file both come from the
        // help centre's click.
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, next).setup().get();
        assertEquals(help.getString(R.string.mappers_guide),
                viewer.<Toolbar>findViewById(R.id.pdfToolbar).getTitle().toString());
        // The renderer reads the guide from the cache: the named asset, byte for byte. (Robolectric
        // has no PdfRenderer, so the drawn pages are not checked here.)
        File copied = new File(viewer.getCacheDir(), "mappers_guide.pdf");
        // The cached file must match the asset byte for byte; a partial copy fails here.
        try (InputStream asset = viewer.getAssets().open("mappers_guide.pdf")) {
            assertArrayEquals(readAll(asset), Files.readAllBytes(copied.toPath()));
        }
    }

    /**
     * Reads until read() returns -1. It never returns 0 because the buffer is never empty. The
     * caller's try-with-resources closes the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
