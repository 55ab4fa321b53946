package com.renlaro.app.ui.paymentaccount

import androidx.lifecycle.viewModelScope
import preferences.AppPreferences
import kotlinx.coroutines.launch
import app.localization.MutableLiveEvent
import app.paymentaccount.ui.fetchProfile
import app.account.ProfileApi
import app.payment3.PaymentAccountMapper
import app.viewmodel.coroutines.BaseViewModel
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import kotlinx.coroutines.CoroutineDispatcher
import paymentsupport.SubmitAccountCoroutine

/**
 * Shared by the activity and its fragments. It exposes one-shot events for connection, errors,
 * results and submission; the dispatcher given here runs account submission.
 */
class PaymentAccountViewModel(
    val defaultDispatcher: CoroutineDispatcher,
    appPreferences: AppPreferences,
    val repository: PaymentAccountMapper,
    val handler: ProfileApi
) : BaseViewModel() {

    private val mutableConnected = MutableLiveEvent<PaymentAccount?>()

    val connected = mutableConnected

    private val mutableError = MutableLiveEvent<String>()

    val error = mutableError

    private val mutableResult = MutableLiveEvent<Boolean>()

    val result = mutableResult

    private val mutableSubmitted = MutableLiveEvent<Boolean>()

    val submitted = mutableSubmitted

    /**
     * Starts a profile fetch in the view model's scope, so the fetch outlives any single screen.
     */
    fun submitAccount() {
        viewModelScope.launch { fetchProfile() }
    }

    /**
     * Connects the account from the bank form, as the mobile-money form does: the new account goes
     * to `connected` (the form then fetches the profile again, which ends in submitted), a failure's
     * message to `error`.
     */
    fun addAccount(request: PaymentAccountRequest) {
        viewModelScope.launch(defaultDispatcher, block = SubmitAccountCoroutine(this, request, null))
    }

}
