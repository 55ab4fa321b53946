/*
 * Fills the view model's user LiveData in two steps: first with any user cached in AppPreferences,
 * then, on a Success from the profile service, with the fetched user, which is also saved back to
 * that cache.
 */
package app.home

import app.payment2.Success
import com.renlaro.app.core.data.model.response.ProfileResponse
import com.renlaro.app.ui.home.HomeViewModel
import preferences.AppPreferences

class FetchProfile(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        val localUser = AppPreferences.getUser()
        if (localUser != null) {
            viewModel.userLiveData.value = localUser
        }

        // Any non-Success result leaves the cached user showing.
        when (val result = viewModel.profileRepository.service.getProfile()) {
            is Success -> {
                val response: ProfileResponse = result.data!!
                AppPreferences.saveUser(response.data)
                viewModel.userLiveData.value = response.data
            }
            else -> {
            }
        }
    }
}
