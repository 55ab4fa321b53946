package com.renlaro.app.ui.paymentaccount

import androidx.lifecycle.viewModelScope
import preferences.AppPreferences
import kotlinx.coroutines.launch
import app.localization.MutableLiveEvent
import app.paymentaccount.ui.ProfileFetchCoroutine
import profileapi.ProfileApi
import repositories.PaymentAccountRepository
import app.viewmodel.coroutines.BaseViewModel

/**
 * Shared by the activity and its fragments. It exposes one-shot events for connection, errors,
 * results and submission; the dispatcher given here runs account submission.
 */
class PaymentAccountViewModel(
    val defaultDispatcher: Lc.e_2,
    appPreferences: AppPreferences,
    val repository: PaymentAccountRepository,
    val handler: ProfileApi
) : BaseViewModel() {

    private val mutableConnected = MutableLiveEvent()

    val connected = mutableConnected

    private val mutableError = MutableLiveEvent()

    val error = mutableError

    private val mutableResult = MutableLiveEvent()

    val result = mutableResult

    private val mutableSubmitted = MutableLiveEvent()

    val submitted = mutableSubmitted

    /**
     * Starts a profile fetch in the view model's scope, so the fetch outlives any single screen.
     */
    fun submitAccount() {
        viewModelScope.launch(block = ProfileFetchCoroutine(this, null))
    }

}
