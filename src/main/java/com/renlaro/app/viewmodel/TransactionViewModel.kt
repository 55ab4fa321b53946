package com.renlaro.app.viewmodel

import account.ProfileApi
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.flow2.PageConfig
import app.flow2.PageLoader
import app.flow2.PageSourceFactory
import app.flow2.PagingCache
import app.localization.MutableLiveEvent
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.viewmodel.coroutines.BaseViewModel
import app.wrapper.RemoteConfigManager
import kotlinx.coroutines.flow.distinctUntilChanged
import storage.PreferenceStore
import wallet.WalletRepository
import wallet.WalletService
import wallet.WalletSession

class TransactionViewModel(
    private val context: Context,
    private val transactionRepository: RemoteConfigManager,
    private val walletRepository: WalletRepository,
    private val profileRepository: WalletService,
    private val userApi: ProfileApi,
    private val prefs: PreferenceStore,
    private val session: WalletSession,
    private val tracker: WalletService
) : BaseViewModel() {

    companion object {
        /** Returns true when the user is suspended or the profile could not be loaded. */
        suspend fun checkSuspended(viewModel: TransactionViewModel): Boolean {
            return when (val result = viewModel.userApi.service.getProfile()) {
                is Success -> {
                    // A missing response body or flag is treated as not suspended.
                    val isSuspended =
                        result.data?.data?.isSuspended == true
                    if (isSuspended) {
                        viewModel.showError(viewModel.context.getString(2131886305))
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

    /**
     * Pages start at 1 with 50 per page; distinctUntilChanged drops consecutive identical
     * emissions before caching in viewModelScope.
     */
    val transactions = PagingCache.cache(
        PageLoader(
            PageSourceFactory({ walletRepository.pagingSourceTransactions() }, null),
            null,
            PageConfig(1, 50)
        ).flow.distinctUntilChanged(),
        viewModelScope
    )

}
