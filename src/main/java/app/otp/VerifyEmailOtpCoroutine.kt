/*
 * Verifies an email OTP through accountProfileApi, between showLoading and hideLoading. A Success
 * publishes its data on mutableSuccess, and a failure publishes its error on mutableError.
 */
package app.otp

import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.ui.otp.OtpViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

internal suspend fun OtpViewModel.verifyEmailOtpCoroutine(
    verifyEmailRequest: VerifyEmailOtpRequest,
) {
        showLoading()
        when (val result = accountProfileApi.service.verifyEmailOtp(verifyEmailRequest)) {
            is Success -> {
                // Null data on a Success throws here, and hideLoading is then skipped.
                mutableSuccess.value = result.data!!
            }

            is MobileMoneyOperatorException -> {
                mutableError.value = result.error
            }
        }
        hideLoading()
}
