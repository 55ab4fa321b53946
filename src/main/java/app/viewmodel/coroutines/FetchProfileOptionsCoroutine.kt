/*
 * Loads the profile configuration options between showLoading and hideLoading. The options are
 * saved as JSON under the "religionPref" key in AppPreferences, and optionsState is then set to
 * tell observers that they are stored.
 */
package app.viewmodel.coroutines

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import com.google.gson.Gson
import com.renlaro.app.viewmodel.DropDownViewModel
import preferences.AppPreferences
import timber.log.Timber

suspend fun DropDownViewModel.fetchProfileOptions() {
    showLoading()
    when (val response = optionsApi.service.getProfileOptions()) {
        is Success -> {
            // If data or its options is null, nothing is saved and optionsState stays unchanged,
            // but the loader is still hidden below.
            response.data?.let { responsePayload ->
                responsePayload.options?.let {
                    val profileOptionsJson = Gson().toJson(it)
                    val editor = AppPreferences.preferences.edit()
                    editor.putString("religionPref", profileOptionsJson)
                    editor.apply()
                    optionsState.value = Unit
                }
            }
        }
        is MobileMoneyOperatorException -> {
            // A failure is only logged, so no state change reaches observers.
            Timber.e("Get profile config options error!")
        }
    }
    hideLoading()
}
