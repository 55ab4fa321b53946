/*
 * Handles the buttons on DeleteAccountActivity, with kind choosing the role. Kind 0 goes back
 * through the back dispatcher. Any other kind checks the typed confirmation word and shows either
 * a wrong-word alert or a confirmation dialog whose Delete button starts the deletion.
 */
package app.deleteprofile.ui

import android.view.View
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.renlaro.app.R
import com.renlaro.app.features.deleteprofile.DeleteAccountActivity

class DeleteAccountClickListener(val activity: DeleteAccountActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val act = activity
        when (kind) {
            0 -> {
                act.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // The comparison is case-sensitive after trimming, so " DELETE " passes but
                // "Delete" shows the wrong-word alert.
                if (act.binding.confirmDeleteEdt.text.toString().trim() != "DELETE") {
                    val builder = AlertDialogBuilder(act)
                    builder.setTitle(R.string.title_wrong_word)
                    builder.setMessage(R.string.message_wrong_delete_word)
                    builder.setPositiveButton(R.string.action_ok, null)
                    builder.show()
                } else {
                    val builder = AlertDialogBuilder(act)
                    builder.setTitle(R.string.title_delete_account)
                    builder.setMessage(R.string.message_delete_account_confirm)
                    // Kind 1 makes the confirm listener launch the deletion job rather than open
                    // sign-in.
                    builder.setPositiveButton(R.string.action_delete, DeleteAccountConfirmListener(act, 1))
                    builder.setNegativeButton(R.string.action_cancel, null)
                    builder.show()
                }
            }
        }
    }
}
