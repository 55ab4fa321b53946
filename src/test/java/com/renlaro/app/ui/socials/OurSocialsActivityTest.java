/*
 * One Robolectric test showing that the app's socials action resolves to OurSocialsActivity
 * through the manifest. It then checks that the Instagram button starts a browsable view intent
 * for the page.
 */
package com.renlaro.app.ui.socials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renlaro.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The socials screen, opened by its action as the profile does: a social's button opens its page. */
@RunWith(RobolectricTestRunner.class)
public class OurSocialsActivityTest {
    @Test
    public void tappingInstagramOpensItsPageInABrowser() {
        // Limiting the intent to the app's own package means only this app's manifest can resolve
        // the action.
        Intent open = new Intent("com.renlaro.app.actions.OPEN_OUR_SOCIALS")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(OurSocialsActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(open, 0).activityInfo.name);
        OurSocialsActivity activity = Robolectric.buildActivity(OurSocialsActivity.class, open).setup().get();

        activity.findViewById(R.id.instagramBtn).performClick();

        // The button is expected to start a view intent for the Instagram URL, marked as
        // browsable.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.instagram.com/examplecompany/", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
