package paymentsupport

import app.payment2.Result
import app.payment2.Success
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The mobile-money account submission as a coroutine body for `launch` (on the view model's
 * background dispatcher, so results are posted): adds [request] on the server, then hands the new
 * account to `connected` (the form goes on to the OTP check or submits) or the message to `error`.
 * [completion] is the caller's continuation slot and is unused.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SubmitAccountCoroutine(
    viewModel: PaymentAccountViewModel,
    request: PaymentAccountRequest,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.showLoading()
    when (val response = viewModel.repository.api.addPaymentAccount(request)) {
        is Success -> viewModel.connected.postValue(response.data?.data)
        is Result.Failure -> viewModel.error.postValue(response.message)
    }
    viewModel.hideLoading()
}
