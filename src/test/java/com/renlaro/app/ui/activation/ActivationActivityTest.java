package com.renlaro.app.ui.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activation form's first name is mandatory: submitting it empty shows the error, typing a
 * name clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    @Test
    public void submittingWithoutAFirstNameShowsMandatoryUntilOneIsTyped() {
        ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        TextInputLayout layout = activity.findViewById(R.id.firstNameInputLayout);

        activity.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.mandatory), String.valueOf(layout.getError()));

        activity.<EditText>findViewById(R.id.firstNameEdt).setText("Amina");
        ShadowLooper.idleMainLooper();
        assertNull(layout.getError());
    }
}
