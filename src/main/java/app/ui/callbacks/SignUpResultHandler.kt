/*
 * Handles sign-up results by kind. A Boolean drives the progress indicator, a String country code
 * starts loadSignUpData, and a User starts OTP verification. Kind 2 records the mobile number and
 * country code as analytics user properties. Any other kind records only the email.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.activity.SignUpActivity
import kotlinx.coroutines.launch

class SignUpResultHandler(private val activity: SignUpActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as Boolean).let {
                if (it) {
                    activity.showProgress()
                } else {
                    activity.hideProgress()
                }
            }
            1 -> (p1 as String).let {
                val countryCode = it
                // loadSignUpData is a suspend function, so it runs in a coroutine. Translation
                // starts on defaultDispatcher, and the display switches to mainDispatcher.
                activity.lifecycleScope.launch(activity.defaultDispatcher) {
                    activity.loadSignUpData(countryCode)
                }
            }
            2 -> (p1 as User).let {
                val mobileNumber = it.mobileNumber
                val countryCode = it.getCountryCodeNumber()
                val eventProperties = mapOf(
                    "mobile_number" to mobileNumber,
                    "country_code" to (countryCode?.toString() ?: "")
                )
                activity.analytics.setUserProperties(eventProperties)
                // A null mobile number or country code is passed as an empty string. The last flag
                // is true here and false in the email branch.
                activity.startOtpVerification(mobileNumber ?: "", countryCode?.toString() ?: "", true, true)
            }
            else -> (p1 as User).let {
                val email = it.email
                val countryCode = it.getCountryCodeNumber()
                val eventProperties = mapOf("email" to email)
                activity.analytics.setUserProperties(eventProperties)
                activity.startOtpVerification(email ?: "", countryCode?.toString() ?: "", true, false)
            }
        }
    }
}
