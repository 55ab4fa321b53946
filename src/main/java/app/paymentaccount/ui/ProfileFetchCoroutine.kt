package app.paymentaccount.ui

import com.google.gson.Gson
import com.renlaro.app.core.data.model.response.ProfileResponse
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
    // Kept from the original call order: this runs before the repository fetch below, and the
    // result of that fetch decides what is cached.
    viewModel.getProfile()
    val callback = viewModel.handler.repository.getProfile()
    if (callback is Success) {
        val profileResponse = callback.data!! as ProfileResponse
        val user = profileResponse.data
        val editor = AppPreferences.preferences.edit()
        editor.putString("USER", Gson().toJson(user))
        editor.apply()
        // Both outcomes emit on fullName, so observers refresh even when the fetch fails and the
        // old cached profile stays.
        viewModel.fullName.k(Unit)
    }
    if (callback is Failure) {
        Timber.c("Get profile error: " + callback.message)
        viewModel.fullName.k(Unit)
    }
    // Runs after either branch, so the loading indicator is always hidden whatever the outcome.
    viewModel.hideLoading()
}
