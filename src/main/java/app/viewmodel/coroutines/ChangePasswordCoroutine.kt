package app.viewmodel.coroutines

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.viewmodel.AuthViewModel

suspend fun AuthViewModel.changePassword(request: ChangePasswordRequest) {
    showLoading()
    // Loading stops on both outcomes because hideLoading runs after the when block.
    when (val result = authApi.service.changePassword(request)) {
        is Success -> {
            // The cast throws if the service returns anything other than a BaseResponse on
            // success.
            val response = result.data as BaseResponse
            successState.value = response.message
        }
        is MobileMoneyOperatorException -> {
            handleError(result.message)
        }
    }
    hideLoading()
}
