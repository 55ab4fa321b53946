/*
 * Verifies a mobile-money account with an OTP and reduces the outcome to a Boolean on
 * mutableResult, between showLoading and hideLoading.
 */
package app.otp

import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.ui.otp.OtpViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

internal suspend fun OtpViewModel.verifyMobileMoneyAccountCoroutine(
    phone: PaymentAccount,
    otp: String,
) {
        showLoading()
        val result = certificateRepository.service.verifyMobileMoneyAccount(phone.id, otp)
        when (result) {
            is Success -> {
                // The value is true only when Success carries a response whose isSuccessful() is
                // true. Null data or an unsuccessful response gives false, and so does the
                // operator exception below.
                mutableResult.value = (
                    result.data?.let { response ->
                        if (response.isSuccessful()) {
                            true
                        } else {
                            false
                        }
                    } ?: false
                )
            }

            is MobileMoneyOperatorException -> {
                mutableResult.value = false
            }
        }
        hideLoading()
}
