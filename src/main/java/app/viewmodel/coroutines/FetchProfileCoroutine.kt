/*
 * Fetches the user's profile from sessionStore's service without showing a loader. On success it
 * turns the profile's data into JSON with ApiClient's Gson, saves it under the "USER" key in
 * AppPreferences and then signals refreshSuccess; a MobileMoneyOperatorException result posts
 * refreshError instead.
 */
package app.viewmodel.coroutines

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import api.ApiClient
import com.renlaro.app.core.data.model.response.ProfileResponse
import com.renlaro.app.viewmodel.AuthViewModel
import app.localization.ApiResponse
import preferences.AppPreferences

suspend fun AuthViewModel.fetchProfile() {
    when (val response = sessionStore.service.getProfile()) {
        is Success -> {
            // This cast throws if a successful result carries anything other than a
            // ProfileResponse.
            val user = (response.data as ProfileResponse).data
            val userJson = ApiClient.gson.toJson(user)
            val editor = AppPreferences.preferences.edit()
            editor.putString("USER", userJson)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the signal below can fire before the disk write ends.
            editor.apply()
            // No loader is shown for this fetch; refreshSuccess only signals that it finished.
            refreshSuccess.value = Unit
        }
        is MobileMoneyOperatorException -> {
            response.javaClass
            refreshError.value = ApiResponse(Unit)
        }
    }
}
