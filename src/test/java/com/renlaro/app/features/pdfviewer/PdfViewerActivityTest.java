package com.renlaro.app.features.pdfviewer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.renlaro.app.R;
import com.renlaro.app.ui.helpcenter.HelpCenterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The help centre's mappers' guide button opens the viewer on that guide, under its title. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    @Test
    public void theMappersGuideButtonOpensTheGuide() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.findViewById(R.id.mappers_guide_btn).performClick();
        Intent next = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(),
                help.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, next).setup().get();
        assertEquals(help.getString(R.string.mappers_guide),
                viewer.<Toolbar>findViewById(R.id.pdfToolbar).getTitle().toString());
        TextView message = viewer.findViewById(R.id.pdfMessage);
        assertEquals(viewer.getString(R.string.pdf_page_count, 1, 1), message.getText().toString());
    }
}
