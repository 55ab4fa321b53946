/*
 * Sends a password reset for the email as a request map, between showLoading and hideLoading.
 * Success emits Unit on emailResetState. A MobileMoneyOperatorException puts its error on
 * mutableError for the screen to show.
 */
package app.otp

import com.renlaro.app.core.data.model.request.ResetEmailAccountPasswordRequest
import com.renlaro.app.ui.otp.OtpViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

internal suspend fun OtpViewModel.resetEmailPasswordCoroutine(
    email: String,
) {
        showLoading()
        when (val result = passwordArgs.service.resetPassword(
            ResetEmailAccountPasswordRequest(email).toMap()
        )) {
            is Success -> {
                emailResetState.value = Unit
            }

            is MobileMoneyOperatorException -> {
                mutableError.value = result.error
            }
        }
        hideLoading()
}
