/*
 * Handles values from the forgot-password screen, choosing the action by kind: 0 toggles the
 * progress indicator, 1 shows a cancelable message dialog, and 2 or any other kind starts OTP
 * verification and closes the screen.
 */
package app.ui.callbacks

import app.dialog.DialogHelper
import app.util2.getTrimmedText
import com.renlaro.app.ui.activity.ForgotPasswordActivity

class ForgotPasswordCallback(
    val activity: ForgotPasswordActivity,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Each branch casts arg to the type its kind expects, so a value of another type
                // throws ClassCastException.
                val value = arg as Boolean
                val target = activity
                if (value) target.showProgress() else target.hideProgress()
                return Unit
            }
            1 -> {
                val message = arg as String
                DialogHelper.showDialog(
                    activity,
                    message = message,
                    cancelable = true,
                )
                return Unit
            }
            2 -> {
                arg as Unit
                val phone = activity.binding.etEmail.getTrimmedText()
                val countryCode = activity.binding.ccp.selectedCountryCode
                // Kind 2 reads etEmail and passes false as the last flag, while the other branch
                // reads etNumber and passes true.
                activity.startOtpVerification(phone, countryCode, false, false)
                activity.finish()
                return Unit
            }
            else -> {
                arg as Unit
                val phone = activity.binding.etNumber.getTrimmedText()
                val countryCode = activity.binding.ccp.selectedCountryCode
                activity.startOtpVerification(phone, countryCode, false, true)
                activity.finish()
                return Unit
            }
        }
    }
}
