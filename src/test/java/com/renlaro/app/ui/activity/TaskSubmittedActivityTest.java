/*
 * Builds the task-submitted screen, clicks its button and checks that the next started intent
 * carries the OPEN_HOME action and that the screen is finishing.
 */
package com.renlaro.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renlaro.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task-submitted screen's button goes home and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskSubmittedActivityTest {
    @Test
    public void theButtonGoesHome() {
        TaskSubmittedActivity activity = Robolectric.buildActivity(TaskSubmittedActivity.class).setup().get();
        activity.findViewById(R.id.btnSubmit).performClick();
        // getNextStartedActivity returns null when nothing was started, so a missing launch fails
        // as a NullPointerException on the next line rather than as an assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renlaro.app.actions.OPEN_HOME", next.getAction());
        assertTrue(activity.isFinishing());
    }
}
