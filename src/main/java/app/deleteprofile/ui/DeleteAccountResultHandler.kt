/*
 * Receives observed values for DeleteAccountActivity and casts each one to the type that its kind
 * expects. Kind 0 needs a Boolean, and kind 1 needs a String. Other kinds ignore the value
 * entirely.
 */
package app.deleteprofile.ui

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.renlaro.app.R
import com.renlaro.app.features.deleteprofile.DeleteAccountActivity

// DeleteAccountActivity observers: loading flag (0), error message (1), account deleted (other)
class DeleteAccountResultHandler(
    val activity: DeleteAccountActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        val act = activity
        when (kind) {
            0 -> {
                // The cast throws if a non-Boolean arrives, so kind 0 must only observe the
                // loading flag; true shows the dialog and false dismisses it.
                val deleted = obj as Boolean
                if (deleted) act.showDialog() else act.dismissDialog()
            }
            1 -> {
                val message = obj as String
                val builder = AlertDialogBuilder(act)
                builder.setTitle(R.string.title_error)
                // The message text comes straight from the observed value, which DeleteAccountJob
                // fills from the failure state.
                builder.setMessage(message)
                builder.setPositiveButton(R.string.action_ok, null)
                builder.show()
            }
            else -> {
                val builder = AlertDialogBuilder(act)
                builder.setTitle(R.string.title_account_deleted)
                builder.setMessage(R.string.message_account_deleted)
                builder.setPositiveButton(R.string.action_go_to_sign_in, DeleteAccountConfirmListener(act, 0))
                // Because the dialog can't be cancelled, its button is the only way out, and that
                // button opens sign-in through DeleteAccountConfirmListener kind 0.
                builder.setCancelable(false)
                builder.show()
            }
        }
    }
}
