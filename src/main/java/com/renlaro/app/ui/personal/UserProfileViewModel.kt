/*
 * Sends an edited user to the profile API, stores the returned user locally, and posts it to
 * observers; failures are reported through BaseViewModel.showError. saveProfile launches
 * updateProfile in viewModelScope, and coroutine callers can call updateProfile directly.
 */
package com.renlaro.app.ui.personal

import app.account.ProfileApi
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.BaseViewModel
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import preferences.AppPreferences
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.holder.ServiceHolder
import timber.log.Timber
import app.localization.MutableLiveEvent

class UserProfileViewModel(
    val context: Context,
    val dispatcher: CoroutineDispatcher,
    private val appPreferences: AppPreferences,
    private val profileApi: ProfileApi,
    val profileAnalytics: ServiceHolder
) : BaseViewModel() {

    private val _profileEvent = MutableLiveEvent<User?>()
    val profileState: MutableLiveEvent<User?> = _profileEvent

    /**
     * A Success is treated as carrying a body. The returned user is saved before it is posted, so
     * observers that read preferences see the updated profile.
     */
    suspend fun updateProfile(user: User) {
        val response = profileApi.service.updateUser(user)
        if (response is Success) {
            val userResponse = response.value!!
            Timber.d("Update profile successfully!")
            val updatedUser = userResponse.data
            appPreferences.saveUser(updatedUser)
            _profileEvent.postValue(userResponse.data)
        }

        if (response is MobileMoneyOperatorException) {
            val message = response.message
            Timber.e("Update profile error: $message")
            // The suspended-user message code is replaced by a localized string; every other
            // message is shown as the API returned it.
            showError(if (message == "api_messages.error.USER_SUSPENDED") context.getString(R.string.user_suspended_message) else message)
        }
    }

    fun saveProfile(user: User) {
        // Runs on viewModelScope's main dispatcher rather than the injected one, which is possible
        // because postValue may be called from any thread.
        viewModelScope.launch {
            updateProfile(user)
        }
    }
}
