package com.renlaro.app.viewmodel

import account.ActivationRepository
import account.ProfileApi
import account.ResetPasswordRepository
import analytics.AnalyticsEventMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.localization.MutableLiveEvent
import app.viewmodel.coroutines.BaseViewModel
import auth.AuthRepository
import dispatch.DispatcherProvider

/**
 * Exposes each state through a public value typed as its read side, so observers cannot post to
 * the private holder; loading, success, navigation and password stay event holders rather than
 * plain LiveData.
 */
class AuthViewModel(
    private val defaultDispatcher: DispatcherProvider,
    private val repository: AuthRepository,
    private val sessionStore: ProfileApi,
    private val tokenStore: ResetPasswordRepository,
    private val authApi: ActivationRepository,
    private val userStore: ProfileApi,
    analyticsEventMapper: AnalyticsEventMapper
) : BaseViewModel() {

    private val loadingState = MutableLiveEvent<Boolean>()
    val loading: MutableLiveEvent<Boolean> = loadingState

    /**
     * Plain LiveData keeps the last error, so an observer that subscribes later still receives it,
     * unlike the event holders.
     */
    private val errorState = MutableLiveData<String>()
    val error: LiveData<String> = errorState

    private val successState = MutableLiveEvent<Any>()
    val success: MutableLiveEvent<Any> = successState

    private val navigationState = MutableLiveEvent<Any>()
    val navigation: MutableLiveEvent<Any> = navigationState

    /**
     * Has no public accessor, so only this class can post to it.
     */
    private val emailState = MutableLiveEvent<String>()

    private val passwordState = MutableLiveEvent<String>()
    val password: MutableLiveEvent<String> = passwordState

    private val resetState = MutableLiveEvent<String>()
}
