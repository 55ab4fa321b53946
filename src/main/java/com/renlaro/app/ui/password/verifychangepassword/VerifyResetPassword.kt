package com.renlaro.app.ui.password.verifychangepassword

import androidx.lifecycle.viewModelScope
import app.payment2.Result
import app.payment2.Success
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import kotlinx.coroutines.launch

/** Sets the new password of the account whose phone reset code was verified. */
fun VerifyResetPasswordViewModel.verifyMobileOtp(request: VerifyPhoneAccountResetPasswordRequest) {
    viewModelScope.launch {
        // Loading is shown before the call; finishReset hides it for either result.
        showLoading()
        finishReset(repository.service.verifyPhoneResetPassword(request))
    }
}

/** Sets the new password of the account whose email reset code was verified. */
fun VerifyResetPasswordViewModel.verifyEmailOtp(request: VerifyEmailAccountResetPasswordRequest) {
    viewModelScope.launch {
        showLoading()
        finishReset(repository.service.verifyEmailResetPassword(request))
    }
}

/** A new password posts Unit to event; a refused one shows the server's message. */
private fun VerifyResetPasswordViewModel.finishReset(result: Result<*>) {
    hideLoading()
    when (result) {
        is Success -> mutableEvent.value = Unit
        is Result.Failure -> showError(result.message)
    }
}
