/*
 * SpannableStringBuilder subtype whose spans SpannedTextBuilder.pushSpans records in reverse
 * getSpans order.
 */
package text.spans;

import android.text.SpannableStringBuilder;

public final class SpannedText extends SpannableStringBuilder {
    public SpannedText(CharSequence charSequence) {
        super(charSequence);
    }
}
