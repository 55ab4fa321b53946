package com.renlaro.app.viewmodel

import app.account.ActivationRepository
import app.account.ProfileApi
import app.account.ResetPasswordRepository
import app.mapper.AnalyticsEventMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.localization.MutableLiveEvent
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.fetchProfile as fetchStoredProfile
import app.viewmodel.coroutines.logout as logoutFromServer
import kotlinx.coroutines.launch
import app.viewmodel.coroutines.BaseViewModel
import auth.AuthRepository
import app.coroutines.DispatcherProvider
import com.renlaro.app.core.data.model.response.User

/**
 * Exposes each state through a public value for the screens to observe; the holders behind them
 * are internal so that the view model's extension files (app/viewmodel/coroutines) can post to
 * them. loading, success, navigation and password stay event holders rather than plain LiveData.
 */
class AuthViewModel(
    private val defaultDispatcher: DispatcherProvider,
    internal val repository: AuthRepository,
    internal val sessionStore: ProfileApi,
    internal val tokenStore: ResetPasswordRepository,
    internal val authApi: ActivationRepository,
    internal val userStore: ProfileApi,
    analyticsEventMapper: AnalyticsEventMapper
) : BaseViewModel() {

    internal val loadingState = MutableLiveEvent<Boolean>()
    override val loading: MutableLiveEvent<Boolean> = loadingState

    /**
     * Plain LiveData keeps the last error, so an observer that subscribes later still receives it,
     * unlike the event holders.
     */
    internal val errorState = MutableLiveData<String>()
    val error: LiveData<String> = errorState

    /** A failed request's message also goes to [error], which the sign-up screen shows. */
    override fun showError(message: String) {
        super.showError(message)
        errorState.postValue(message)
    }

    internal val successState = MutableLiveEvent<Any>()
    val success: MutableLiveEvent<Any> = successState

    internal val navigationState = MutableLiveEvent<Any>()
    val navigation: MutableLiveEvent<Any> = navigationState

    /**
     * Has no public accessor, so only this class can post to it.
     */
    private val emailState = MutableLiveEvent<String>()

    internal val passwordState = MutableLiveEvent<User>()
    val password: MutableLiveEvent<User> = passwordState

    private val resetState = MutableLiveEvent<String>()

    /** A profile refresh finished; the profile screen rebinds the stored user. */
    val refreshSuccess = MutableLiveEvent<Any>()

    /** A profile refresh failed; the profile screen only stops its spinner. */
    val refreshError = MutableLiveEvent<Any>()

    /**
     * The server ended the session; the profile screen goes back to the landing screen. Nothing
     * posts it yet: no request reports an expired session apart.
     */
    val sessionEnded = MutableLiveEvent<Any>()

    /** Reloads the stored user from the server (pull to refresh); see the fetchProfile extension. */
    fun fetchProfile() {
        viewModelScope.launch { fetchStoredProfile() }
    }

    /** Logs out on the server, then clears the session; [navigation] fires when done. */
    fun logout() {
        viewModelScope.launch { logoutFromServer() }
    }
}
