// Stand-in for the AndroidX data-binding runtime (its adapters library, androidx.databinding.
// adapters), which the registry does not serve: the text setter the bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/** Binding adapters for TextView. */
public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text only when it differs from what is shown, so a rebind doesn't reset an edit
     * field's cursor; null and "" count as the same.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Styled text differs when only its spans do, so it is compared whole.
        boolean same = text instanceof Spanned ? text.equals(old) : TextUtils.equals(text, old);
        if (!same) {
            view.setText(text);
        }
    }
}
