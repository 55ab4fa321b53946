package extensions

import android.widget.EditText

/** What the user typed, without surrounding spaces. */
fun EditText.inputText(): String = text?.toString().orEmpty().trim()
