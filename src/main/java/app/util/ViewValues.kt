package app.util

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/** The field's text without surrounding blanks. */
fun TextView.textValue(): String = text.toString().trim()

/** The checked button's label, or "" when none is checked. */
fun RadioGroup.getRadioButtonText(): String =
    findViewById<RadioButton>(checkedRadioButtonId)?.text?.toString() ?: ""

/** The number the text reads, or [default] when it reads none. */
fun String.toDoubleOr(default: Double): Double = toDoubleOrNull() ?: default
