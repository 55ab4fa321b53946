/*
 * Checks MaskTransformationMethod on a real EditText: mode 0 replaces each character with U+2217,
 * keeping the length, and mode 1 returns the text unchanged.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The password fields' mask: mode 0 hides every character, any other mode shows the text. */
@RunWith(RobolectricTestRunner.class)
public class MaskTransformationMethodTest {

    @Test
    public void modeZeroMasksEachCharacterAndOtherModesShowTheText() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("secret12");

        CharSequence masked = new MaskTransformationMethod(0).getTransformation(field.getText(), field);
        // "secret12" has 8 characters, so the masked text must also be 8 characters long, one mark
        // per character.
        assertEquals(8, masked.length());
        for (int i = 0; i < masked.length(); i++) {
            assertEquals('\u2217', masked.charAt(i));
        }

        CharSequence shown = new MaskTransformationMethod(1).getTransformation(field.getText(), field);
        assertEquals("secret12", shown.toString());
    }
}
