package app.ui

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/** Shows [text] under the field; an empty text clears the error. */
fun TextInputLayout.setErrorText(text: String) {
    isErrorEnabled = text.isNotEmpty()
    // null rather than "" so that no empty error text stays set.
    error = text.ifEmpty { null }
}

/**
 * The text is read through the layout's context, so it follows that context's locale.
 */
fun TextInputLayout.setErrorRes(@StringRes res: Int) = setErrorText(context.getString(res))
