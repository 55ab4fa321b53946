package com.renlaro.app.ui.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activation form's first name is mandatory: submitting it empty shows the error, typing a
 * name clears it, and submitting then ends the activation at home.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    @Test
    public void submittingWithoutAFirstNameShowsMandatoryUntilOneIsTyped() {
        ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        TextInputLayout layout = activity.findViewById(R.id.firstNameInputLayout);

        activity.findViewById(R.id.btnSubmit).performClick();
        // Idling runs any validation the click posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.mandatory), String.valueOf(layout.getError()));

        activity.<EditText>findViewById(R.id.firstNameEdt).setText("Amina");
        // Typing a name must clear the error with no second submit.
        ShadowLooper.idleMainLooper();
        assertNull(layout.getError());

        // A valid form completes the activation: home opens and the screens below close.
        activity.findViewById(R.id.btnSubmit).performClick();
        // The second submit is checked without idling or a server, so starting home happens inside
        // the click.
        assertEquals("com.renlaro.app.actions.OPEN_HOME",
                Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
