package app.paymentaccount.ui

import api.ApiClient
import com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel
import app.payment2.Result.Failure
import app.payment2.Success
import preferences.AppPreferences
import timber.log.Timber

/**
 * Fetches the latest user profile and caches it in SharedPreferences under "USER".
 */
internal suspend fun PaymentAccountViewModel.fetchProfile() {
    val viewModel = this
    // The loader shows from here until the fetch below has been handled.
    viewModel.showLoading()
    val callback = viewModel.handler.service.getProfile()
    if (callback is Success) {
        val profileResponse = callback.data!!
        val user = profileResponse.data
        val editor = AppPreferences.preferences.edit()
        editor.putString("USER", ApiClient.gson.toJson(user))
        editor.apply()
        // Both outcomes emit on submitted, so observers refresh even when the fetch fails and the
        // old cached profile stays.
        viewModel.submitted.value = true
    }
    if (callback is Failure) {
        Timber.e("Get profile error: " + callback.message)
        viewModel.submitted.value = true
    }
    // Runs after either branch, so the loading indicator is always hidden whatever the outcome.
    viewModel.hideLoading()
}
