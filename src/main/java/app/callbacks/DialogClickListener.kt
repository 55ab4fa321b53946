package app.callbacks

import android.content.DialogInterface
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.coroutine.support.ProtectedClass
import app.crash.CrashGuard
import app.gig.ui.GigFragment
import app.login.LoginManager
import app.paymentaccount.ui.ConnectPaymentAccountFragment
import app.sheet.SheetFragment
import com.renlaro.app.features.barcodescan.CameraVisionActivity
import com.renlaro.app.features.checklist.GigChecklistFragment
import com.renlaro.app.features.paypal.PayPalLoginActivity
import com.renlaro.app.features.referralcode.ReferFriendsActivity
import com.renlaro.app.ui.activation.ActivationActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Handles click for the dialogs.
 */
class DialogClickListener(
    val binding: Any,
    val type: Int
) : DialogInterface.OnClickListener {

    /**
     * The meaning of binding depends on type: each branch casts it to the one receiver that branch
     * expects, so a mismatched pair throws ClassCastException on click. Any type outside 0 to 8
     * falls through to the CameraVisionActivity branch.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val fragment = binding as GigChecklistFragment
                val model = fragment.viewModel
                // The checklist update runs on the view model's default dispatcher inside
                // viewModelScope, so it is cancelled if the view model is cleared before it
                // finishes.
                model.viewModelScope.launch(model.defaultDispatcher) {
                    model.markCheckList()
                }
            }
            1 -> {
                val activity = binding as PayPalLoginActivity
                activity.finish()
            }
            2 -> {
                val activity = binding as ReferFriendsActivity
                activity.finish()
            }
            3 -> {
                val activity = binding as ActivationActivity
                // The intent is limited to this app's own package, so no other app can answer the
                // action.
                activity.startActivity(
                    Intent("com.renlaro.app.actions.OPEN_HOME").setPackage(activity.packageName)
                )
                // finishAffinity closes every activity in the task below this one as well, leaving
                // the home screen just started as the only screen.
                activity.finishAffinity()
            }
            4 -> {
                val fragment = binding as ConnectPaymentAccountFragment
                fragment.startActivity(
                    Intent("com.renlaro.app.actions.OPEN_CONNECT_PAYMENT")
                        .setPackage(fragment.requireContext().packageName)
                )
            }
            5 -> {
                val fragment = binding as SheetFragment
                val view = fragment.createContentView(false)
                // The sheet's content is rebuilt before the pending request is replayed; with no
                // current request only the view is swapped.
                fragment.dialog?.setContentView(view)
                fragment.currentRequest?.let { fragment.startRequest(it) }
            }
            6 -> {
                val loginManager = binding as LoginManager
                // Logout is skipped while CrashGuard reports ProtectedClass as crashing, and any
                // throwable from it goes to CrashGuard instead of escaping the click handler.
                if (!CrashGuard.isCrashing(ProtectedClass::class.java)) {
                    try {
                        loginManager.logOut()
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, ProtectedClass::class.java)
                    }
                }
            }
            7 -> {
                val fragment = binding as GigFragment
                fragment.startActivity(
                    Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO")
                        .setPackage(fragment.requireContext().packageName)
                        .putExtras(bundleOf("com.renlaro.app.extras.PERSONAL_INFO_PAGE" to 1))
                )
            }
            8 -> {
                // The binding here is the event itself, posted as a plain String to the default
                // EventBus.
                val event = binding as String
                EventBus.getDefault().post(event)
            }
            else -> {
                val activity = binding as CameraVisionActivity
                activity.finish()
            }
        }
    }
}
