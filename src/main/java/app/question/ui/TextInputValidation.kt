package app.question.ui

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks this field's trimmed text and shows the first problem on [layout] (or clears its error):
 * a blank required field gives [requiredMessage]; a non-blank text must match [pattern]'s regex
 * (else its message) and pass each of [rules] (a check and the message shown when it fails).
 */
fun TextInputEditText.validate(
    layout: TextInputLayout,
    required: Boolean,
    pattern: Pair<Regex, String>?,
    rules: List<Pair<(String) -> Boolean, String>>,
    requiredMessage: String,
): Boolean? {
    // Checked trimmed, so "  abc " is checked as "abc".
    val value = text?.toString().orEmpty().trim()
    val problem = when {
        // A blank optional field passes; the pattern and rules are never tried on blank text.
        value.isEmpty() -> requiredMessage.takeIf { required }
        pattern != null && !pattern.first.matches(value) -> pattern.second
        else -> rules.firstOrNull { !it.first(value) }?.second
    }
    layout.error = problem
    layout.isErrorEnabled = problem != null
    return problem == null
}
