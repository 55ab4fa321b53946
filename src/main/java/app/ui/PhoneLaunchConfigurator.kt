/*
 * Writes the phone number, country code and mobile-verification extras into an intent, as
 * OtpLaunchConfigurator does but without the Signup extra.
 */
package app.ui

import android.content.Intent

class PhoneLaunchConfigurator(
    val phone: String,
    val countryCode: String,
    val isMobileOtpVerification: Boolean,
) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        intent.putExtra("phone", phone)
        intent.putExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", isMobileOtpVerification)
        intent.putExtra("countryCode", countryCode)
    }
}
