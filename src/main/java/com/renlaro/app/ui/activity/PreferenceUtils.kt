package com.renlaro.app.ui.activity

import android.view.View
import android.widget.EditText
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

/** The forgot-password screen's loader, snackbar and field-error helpers. */
object PreferenceUtils {
    /** How a checked field stands. */
    enum class FieldState { None, Success, ErrorInline, ErrorOverall }

    fun showLoader(loader: View) {
        loader.visibility = View.VISIBLE
    }

    fun hideLoader(loader: View) {
        // GONE rather than INVISIBLE, so the hidden loader takes no space.
        loader.visibility = View.GONE
    }

    fun showSnackbar(view: View, message: String) = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()

    /** Shows [message] as [layout]'s error. */
    fun showErrorTv(layout: TextInputLayout, message: String) {
        layout.error = message
        // Enabling the error explicitly makes the error line appear.
        layout.isErrorEnabled = true
    }

    /**
     * Clears the error of the field named [key] and hides its [alert] icon; with
     * [smsCodeExistsInPrefs] the field also takes the focus back for the next try.
     */
    fun clearError(layout: TextInputLayout, field: EditText, key: String, alert: View, smsCodeExistsInPrefs: Boolean = true) {
        layout.error = null
        // Disabling also removes the space kept for the error line.
        layout.isErrorEnabled = false
        alert.visibility = View.GONE
        // smsCodeExistsInPrefs defaults to true, so callers that omit it always move focus back to
        // the field.
        if (smsCodeExistsInPrefs) field.requestFocus()
    }
}
