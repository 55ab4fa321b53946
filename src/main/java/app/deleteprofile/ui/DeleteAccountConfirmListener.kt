/*
 * Dialog button handler whose kind picks the action. Kind 0 starts the sign-in action, and every
 * other kind runs DeleteAccountJob in the view model's coroutine scope.
 */
package app.deleteprofile.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.renlaro.app.features.deleteprofile.DeleteAccountActivity
import com.renlaro.app.features.deleteprofile.DeleteAccountViewModel
import kotlinx.coroutines.launch

class DeleteAccountConfirmListener(
    val activity: DeleteAccountActivity,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val act = activity
        when (kind) {
            0 -> {
                // open the sign-in screen in a fresh task
                val intent = Intent("com.renlaro.app.actions.OPEN_SIGN_IN")
                    .setPackage(act.packageName)
                intent.setFlags(268468224)
                act.startActivity(intent)
            }
            else -> {
                val vm: DeleteAccountViewModel = act.viewModel
                // Running in viewModelScope lets the job outlive the dialog, and the job is
                // cancelled only when the view model is cleared.
                vm.viewModelScope.launch {
                    DeleteAccountJob(vm).run()
                }
            }
        }
    }
}
