/*
 * Asks the certificate service to resend a mobile-money OTP for the account's id, between
 * showLoading and hideLoading. Success emits Unit on mutableResendState. A
 * MobileMoneyOperatorException is only logged, so observers see no state change.
 */
package app.otp

import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.ui.otp.OtpViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber

internal suspend fun OtpViewModel.resendMobileMoneyOtpCoroutine(
    phone: PaymentAccount,
) {
        showLoading()
        when (val result = certificateRepository.service.resendMobileMoneyOtp(phone.id)) {
            is Success -> {
                mutableResendState.value = Unit
            }

            is MobileMoneyOperatorException -> {
                Timber.e("Resend mobile money OTP error: ${result.error}")
            }
        }
        hideLoading()
}
