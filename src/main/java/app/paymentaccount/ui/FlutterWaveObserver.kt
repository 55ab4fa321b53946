/*
 * Serves as a single callback for a mobile money connect fragment, with kind fixed at construction
 * choosing what each value does. Kind 0 expects a Boolean and shows or hides loading. Kind 1 takes
 * a possibly null PaymentAccount: if the "mobile_money_sms_verification_enabled" flag check
 * passes, it opens the OTP verification screen through the fragment's resultLauncher; otherwise it
 * submits the account through the fragment's viewModel. Any other kind shows a platform error
 * toast, but only when the activity is a HostActivity.
 */
package app.paymentaccount.ui

import android.content.Intent
import androidx.core.os.bundleOf
import logging.CrashLogger
import app.ui2.HostActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment

/**
 * Fragment callbacks selected by [kind]: loading state (0), account submission (1) and platform errors (any other).
 */
class FlutterWaveObserver(
    private val fragment: ConnectFlutterWaveMobileFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The unchecked cast throws if this kind receives a null or a non-Boolean value.
                if (it as Boolean) fragment.showLoading() else fragment.hideLoading()
            }

            1 -> {
                val account = it as PaymentAccount?
                val verificationEnabled = CrashLogger.instance().isEnabled("mobile_money_sms_verification_enabled")
                if (verificationEnabled) {
                    // setPackage limits the action to this app's own package, and the extras carry
                    // the account plus a true OTP flag.
                    fragment.resultLauncher.launch(
                        Intent("com.renlaro.app.actions.OPEN_MOBILE_MONEY_OTP_VERIFICATION").setPackage(
                            fragment.requireContext().packageName,
                        ).putExtras(
                            bundleOf(
                                "com.renlaro.app.extras.PAYMENT_ACCOUNT" to account,
                                "com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION" to true,
                            ),
                        ),
                    )
                } else {
                    fragment.viewModel.submitAccount()
                }
            }

            else -> {
                (fragment.activity as? HostActivity)?.showToast(fragment.getString(R.string.platform_error))
            }
        }
    }
}
