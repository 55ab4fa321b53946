/*
 * Writes the phone number, country code, sign-up flag and mobile-verification flag into an intent
 * as extras. BaseActivity uses it to start OTP verification.
 */
package app.ui

import android.content.Intent

class OtpLaunchConfigurator(
    val phone: String,
    val countryCode: String,
    val signup: Boolean,
    val isMobileOtpVerification: Boolean,
) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        intent.putExtra("Signup", signup)
        intent.putExtra("phone", phone)
        intent.putExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", isMobileOtpVerification)
        intent.putExtra("countryCode", countryCode)
    }
}
