/*
 * Verifies a phone OTP through profileApi, between showLoading and hideLoading. A Success
 * publishes its data on mutableSuccess, and a failure publishes its error on mutableError.
 */
package app.otp

import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.ui.otp.OtpViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

internal suspend fun OtpViewModel.verifyPhoneOtpCoroutine(
    verifyPhoneRequest: VerifyPhoneAccountOtpRequest,
) {
        showLoading()
        when (val result = profileApi.service.verifyPhoneOtp(verifyPhoneRequest)) {
            is Success -> {
                // Null data on a Success throws here, before hideLoading runs.
                mutableSuccess.value = result.data!!
            }

            is MobileMoneyOperatorException -> {
                mutableError.value = result.error
            }
        }
        hideLoading()
}
