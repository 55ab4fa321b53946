package app.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A two-button alert (MediaPicker.showError): [onDismiss] learns whether the user confirmed with
 * [positiveButton] (true) or left another way (false).
 */
fun Activity.showAlertDialog(
    title: String?,
    message: String,
    positiveButton: String,
    negativeButton: String,
    cancelable: Boolean,
    onDismiss: (Boolean) -> Unit,
) {
    var confirmed = false
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton) { _, _ -> confirmed = true }
        .setNegativeButton(negativeButton, null)
        .setCancelable(cancelable)
        .setOnDismissListener { onDismiss(confirmed) }
        .show()
}
