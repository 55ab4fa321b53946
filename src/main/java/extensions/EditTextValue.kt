package extensions

import android.widget.EditText

/** The field's text, trimmed (what the question rows store). */
val EditText.value: String get() = text?.toString().orEmpty().trim()
