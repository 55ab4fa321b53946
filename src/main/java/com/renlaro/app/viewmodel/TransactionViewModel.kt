package com.renlaro.app.viewmodel

import app.account.ProfileApi
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.localization.MutableLiveEvent
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.payment3.PaymentHistoryMapper
import app.payment3.PaymentRepository
import app.payment3.PaymentStatusMapper
import app.payment3.TransactionMapper
import app.support.RepositoryAdapter
import app.viewmodel.coroutines.BankBranchLoader
import app.viewmodel.coroutines.BaseViewModel
import app.viewmodel.coroutines.CountryBankLoader
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.BankBranchInfo
import com.renlaro.app.core.data.model.response.BankInfo
import app.wrapper.RemoteConfigManager
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class TransactionViewModel(
    val context: Context,
    private val transactionRepository: RemoteConfigManager,
    private val walletRepository: PaymentStatusMapper,
    val profileRepository: TransactionMapper,
    private val userApi: ProfileApi,
    val countryBankUseCase: RepositoryAdapter<PaymentRepository>,
    val bankBranchUseCase: PaymentHistoryMapper,
    val exchangeUseCase: TransactionMapper
) : BaseViewModel() {

    companion object {
        /** Returns true when the user is suspended or the profile could not be loaded. */
        suspend fun checkSuspended(viewModel: TransactionViewModel): Boolean {
            return when (val result = viewModel.userApi.service.getProfile()) {
                is Success -> {
                    // A missing response body or flag is treated as not suspended.
                    val isSuspended =
                        result.data?.data?.isSuspended() == true
                    if (isSuspended) {
                        viewModel.showError(viewModel.context.getString(R.string.user_suspended_message))
                    }
                    isSuspended
                }

                is MobileMoneyOperatorException -> {
                    viewModel.showError(result.message)
                    true
                }
            }
        }
    }

    private val balanceState = MutableLiveEvent<Any?>()
    val balance: MutableLiveEvent<Any?> = balanceState

    private val walletState = MutableLiveEvent<Any?>()
    val wallet: MutableLiveEvent<Any?> = walletState

    private val profileState = MutableLiveEvent<Any?>()
    val profile: MutableLiveEvent<Any?> = profileState

    private val historyState = MutableLiveEvent<Any?>()
    val history: MutableLiveEvent<Any?> = historyState

    private val statusState = MutableLiveEvent<Any?>()
    val status: MutableLiveEvent<Any?> = statusState

    /** Set after every withdrawal attempt, whatever its outcome, so the wallet reloads. */
    val withdrawCompleted = MutableLiveEvent<Unit>()

    /** Whether the display currency's rate was loaded and stored. */
    val exchangeRateUpdated = MutableLiveEvent<Boolean>()

    /** The banks of the last country asked for; empty when they could not be loaded. */
    val countryBanks = MutableLiveEvent<List<BankInfo>>()

    /** The branches of the last bank asked for; empty when they could not be loaded. */
    val bankBranches = MutableLiveEvent<List<BankBranchInfo>>()

    fun loadBanks(countryCode: String) {
        viewModelScope.launch { CountryBankLoader(this@TransactionViewModel, countryCode).run() }
    }

    fun loadBranches(bankCode: String) {
        viewModelScope.launch { BankBranchLoader(this@TransactionViewModel, bankCode).run() }
    }

    /**
     * Pages start at 1 with 50 per page; distinctUntilChanged drops consecutive identical
     * emissions before caching in viewModelScope. Each page's response (which carries the wallet
     * amounts) goes to balance.
     */
    val transactions = Pager(PagingConfig(pageSize = 50), initialKey = 1) {
        walletRepository.pagingSourceTransactions { balanceState.postValue(it) }
    }.flow.distinctUntilChanged().cachedIn(viewModelScope)

}
