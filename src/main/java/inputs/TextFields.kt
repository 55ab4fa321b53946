package inputs

import android.widget.EditText

/** Reading the forms' text fields. */
object TextFields {
    /** The field's text without surrounding blanks ("" when it has none). */
    @JvmStatic
    fun read(field: EditText): String = field.text?.toString()?.trim().orEmpty()
}
