package app.payment.setup

import android.content.Intent
import app.dialog.DialogHelper
import com.renlaro.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shown instead of the amount dialog when the chosen method has no verified account: it names the
 * method ([titleRes]) and offers to connect one (the payout-account screen, OPEN_CONNECT_PAYMENT).
 */
class VerifyAccountPromptSuspend(
    @JvmField val fragment: WalletFragment,
    @JvmField val titleRes: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment must be attached, because requireContext throws otherwise.
        val context = fragment.requireContext()
        // The intent is limited to this app's package, so no other app answers the action.
        // Cancelable lets the user leave without connecting.
        DialogHelper.showDialog(
            context = context,
            message = context.getString(R.string.verify_account_first, context.getString(titleRes)),
            positiveText = context.getString(R.string.connect_account),
            positiveListener = {
                fragment.startActivity(Intent("com.renlaro.app.actions.OPEN_CONNECT_PAYMENT").setPackage(context.packageName))
            },
            cancelable = true
        )
    }
}
