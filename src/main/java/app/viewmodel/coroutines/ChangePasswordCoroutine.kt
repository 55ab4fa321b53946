package app.viewmodel.coroutines

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.ui.activity.ApiResponse
import com.renlaro.app.viewmodel.AuthViewModel

suspend fun AuthViewModel.changePassword(request: ChangePasswordRequest) {
    showLoading()
    // Loading stops on both outcomes because hideLoading runs after the when block.
    when (val result = authApi.service.changePassword(request)) {
        is Success -> {
            // The cast throws if the service returns anything other than a BaseResponse on
            // success.
            val response = result.data as BaseResponse
            successState.value = ApiResponse.Success(response)
        }
        is MobileMoneyOperatorException -> {
            // A refusal with the server's error code goes to the screen's field errors.
            val errorCode = (result.cause as? BaseResponse)?.errorCode
            if (errorCode != null) successState.value = ApiResponse.Failure(errorCode) else handleError(result.message)
        }
    }
    hideLoading()
}
