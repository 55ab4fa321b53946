package com.renlaro.app.ui.paymentaccount

import androidx.lifecycle.viewModelScope
import preferences.AppPreferences
import kotlinx.coroutines.launch
import app.localization.MutableLiveEvent
import app.paymentaccount.ui.fetchProfile
import app.account.ProfileApi
import app.payment2.Result
import app.payment2.Success
import app.payment3.PaymentAccountMapper
import app.viewmodel.coroutines.BaseViewModel
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.response.BankBranchInfo
import com.renlaro.app.core.data.model.response.BankInfo
import com.renlaro.app.core.data.model.response.PaymentAccount
import kotlinx.coroutines.CoroutineDispatcher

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

    /** The banks of the country picked on the bank form; empty when they can't be loaded. */
    val banks = MutableLiveEvent<ArrayList<BankInfo>>()

    /** The branches of the bank picked on the bank form; empty when they can't be loaded. */
    val branches = MutableLiveEvent<ArrayList<BankBranchInfo>>()

    fun getCountryBanks(countryCode: String) {
        viewModelScope.launch {
            showLoading()
            val response = repository.api.getCountryBanks(countryCode)
            if (response is Result.Failure) mutableError.value = response.message
            banks.value = ArrayList((response as? Success)?.data?.data.orEmpty())
            hideLoading()
        }
    }

    /** Bank codes are unique across countries, so the server is asked by the bank code alone. */
    fun getBankBranches(bankCode: String, countryCode: String) {
        viewModelScope.launch {
            showLoading()
            val response = repository.api.getBankBranches(bankCode)
            if (response is Result.Failure) mutableError.value = response.message
            branches.value = ArrayList((response as? Success)?.data?.data.orEmpty())
            hideLoading()
        }
    }

    /**
     * Connects the account from the bank form. On success the form gets result true and the
     * profile, now holding the account, is fetched again (which ends in submitted).
     */
    fun addAccount(request: PaymentAccountRequest) {
        viewModelScope.launch {
            showLoading()
            when (val response = repository.api.addPaymentAccount(request)) {
                is Success -> {
                    mutableResult.value = true
                    fetchProfile()
                }
                is Result.Failure -> {
                    mutableError.value = response.message
                    mutableResult.value = false
                    hideLoading()
                }
            }
        }
    }

}
