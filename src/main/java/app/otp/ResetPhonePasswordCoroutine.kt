/*
 * Requests a password reset for a phone account, between showLoading and hideLoading. Success
 * emits Unit on verificationState, and a MobileMoneyOperatorException puts its error on
 * mutableError.
 */
package app.otp

import com.renlaro.app.core.data.model.request.ResetPhoneAccountPasswordRequest
import com.renlaro.app.ui.otp.OtpViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

internal suspend fun OtpViewModel.resetPhonePasswordCoroutine(
    mobileNumber: String,
    countryCode: String,
) {
        showLoading()
        // The number and country code go into the request as given; no plus sign is added here.
        when (val result = passwordArgs.service.resetPhoneAccountPassword(
            ResetPhoneAccountPasswordRequest(
                mobileNumber,
                countryCode
            ).toMap()
        )) {
            is Success -> {
                verificationState.value = Unit
            }

            is MobileMoneyOperatorException -> {
                mutableError.value = result.error
            }
        }
        hideLoading()
}
