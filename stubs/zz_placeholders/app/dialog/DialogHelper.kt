// TEMPORARY placeholder: the integrator removes this when the real class comes in.
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Only the call the landing screen makes: a message with an OK button. */
object DialogHelper {
    fun showDialog(context: Context, message: String?, cancelable: Boolean = false) {
        AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
