/*
 * Sends the PayPal authorization code to the account API and reports the outcome on the view
 * model's url as ApiResponse(true) or ApiResponse(false). Result types other than the two handled
 * ones leave url untouched, and a Success with null data throws.
 */
package app.payment

import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.features.paypal.PayPalLoginViewModel
import app.localization.ApiResponse
import timber.log.Timber
import app.payment2.Success
import app.payment2.MobileMoneyOperatorException

suspend fun AddPayPalAccountCoroutine(viewModel: PayPalLoginViewModel, authCode: String) {
    val result = viewModel.repository.api.addPayPalAccount(AddPayPalAccountRequest(authCode))
    when (result) {
        is Success -> {
            result.data!!.run {
                Timber.d("Add PayPal account successfully.")
                viewModel.url.value = ApiResponse(true)
            }
        }
        is MobileMoneyOperatorException -> {
            Timber.d("Add PayPal account failed: ${result.message}")
            viewModel.url.value = ApiResponse(false)
        }
    }
}
