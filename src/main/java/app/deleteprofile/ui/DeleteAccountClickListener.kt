package app.deleteprofile.ui

import android.view.View
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.renlaro.app.features.deleteprofile.DeleteAccountActivity

class DeleteAccountClickListener(val activity: DeleteAccountActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val act = activity
        when (kind) {
            0 -> {
                act.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Only the exact word DELETE, after trimming surrounding whitespace, opens the
                // final confirmation; case matters.
                if (act.binding.confirmDeleteEdt.text.toString().trim() != "DELETE") {
                    val builder = AlertDialogBuilder(act)
                    builder.setTitle(2131886795)
                    builder.setMessage(2131886304)
                    builder.setPositiveButton(2131886162, null)
                    builder.show()
                } else {
                    val builder = AlertDialogBuilder(act)
                    builder.setTitle(2131886149)
                    builder.setMessage(2131886568)
                    // Listener kind 1 starts the deletion job.
                    builder.setPositiveButton(2131886148, DeleteAccountConfirmListener(act, 1))
                    builder.setNegativeButton(2131886142, null)
                    builder.show()
                }
            }
        }
    }
}
