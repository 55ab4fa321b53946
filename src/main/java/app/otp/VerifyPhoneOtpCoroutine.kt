package app.otp

import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.ui.otp.OtpViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

internal suspend fun OtpViewModel.verifyPhoneOtpCoroutine(
    verifyPhoneRequest: VerifyPhoneAccountOtpRequest,
) {
        showLoading()
        when (val result = verifyPhoneOtpUseCase.repository.verifyPhoneOtp(verifyPhoneRequest)) {
            is Success -> {
                // A null body on success throws here, which skips hideLoading and leaves the
                // loader showing.
                SecurityState.k(result.data!!)
            }

            is MobileMoneyOperatorException -> {
                showError(result.error)
            }
        }
        hideLoading()
}
