/*
 * Reacts to an API response for the PayPal login activity, by kind. Kind 0 fetches the profile
 * only when the content is exactly true; false, null or any other content shows the login error.
 * Any other kind ignores the response and runs the finishing coroutine in the activity's lifecycle
 * scope.
 */
package app.payment

import app.localization.ApiResponse
import com.renlaro.app.features.paypal.PayPalLoginActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PayPalLoginResultHandler(val activity: PayPalLoginActivity, val kind: Int) : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) {
        when (kind) {
            0 -> {
                if (response.getContent() == true) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch {
                        FetchProfileCoroutine(viewModel)
                    }
                } else {
                    activity.showLoginErrorDialog()
                }
            }
            else -> {
                activity.lifecycleScope.launch {
                    PayPalLoginFinishCoroutine(activity)
                }
            }
        }
    }
}
