package app.callbacks

import android.content.DialogInterface
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.gig.ui.GigFragment
import app.paymentaccount.ui.ConnectPaymentAccountFragment
import com.renlaro.app.features.barcodescan.CameraVisionActivity
import com.renlaro.app.features.checklist.GigChecklistFragment
import com.renlaro.app.features.paypal.PayPalLoginActivity
import com.renlaro.app.features.referralcode.ReferFriendsActivity
import com.renlaro.app.ui.activation.ActivationActivity
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.LoginManager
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
     * (and 5, whose Facebook SDK branch is kept in DialogClickListener.2.kt) falls through to the
     * CameraVisionActivity branch.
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
            6 -> {
                val loginManager = binding as LoginManager
                // Logout is skipped while the SDK's crash shield reports this listener as crashing,
                // and any throwable from it goes to the shield instead of escaping the handler.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        loginManager.logOut()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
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
