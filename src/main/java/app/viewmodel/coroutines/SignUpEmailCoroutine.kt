/*
 * Sends the email sign-up request to userStore's service while the loader shows. On success the
 * returned user data is published to passwordState, and on failure the message goes to
 * handleError. The loader is hidden after either outcome.
 */
package app.viewmodel.coroutines

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.response.UserResponse
import com.renlaro.app.viewmodel.AuthViewModel
import logging.Logger

suspend fun AuthViewModel.signUpEmail(request: SignUpEmailRequest) {
    Logger.log("Sign up with account ${request.email}}")
    showLoading()
    when (val result = userStore.service.signUp(request)) {
        is Success -> {
            // This cast throws if a successful result carries anything other than a UserResponse.
            val data = (result.data as UserResponse).data
            passwordState.value = data
        }
        is MobileMoneyOperatorException -> {
            handleError(result.message)
        }
    }
    hideLoading()
}
