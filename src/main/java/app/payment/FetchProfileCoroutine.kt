/*
 * Refreshes the user profile and, on success, stores the body's data as JSON under the USER
 * preference, the key the badge page of ActivityWebViewClient reads. Both outcomes post
 * ApiResponse(Unit) to error, so observers hear back even when the fetch fails.
 */
package app.payment

import api.ApiClient
import com.renlaro.app.features.paypal.PayPalLoginViewModel
import app.localization.ApiResponse
import preferences.AppPreferences
import app.payment2.Success
import app.payment2.MobileMoneyOperatorException

suspend fun FetchProfileCoroutine(viewModel: PayPalLoginViewModel) {
    when (val result = viewModel.config.service.getProfile()) {
        is Success -> {
            result.data!!.run {
                // Store the refreshed user
                val editor = AppPreferences.preferences.edit()
                editor.putString("USER", ApiClient.gson.toJson(data))
                editor.apply()
                viewModel.error.value = ApiResponse(Unit)
            }
        }
        is MobileMoneyOperatorException -> {
            viewModel.error.value = ApiResponse(Unit)
        }
    }
}
