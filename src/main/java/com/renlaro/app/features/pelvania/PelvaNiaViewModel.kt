/*
 * Holds the earnings screen's dependencies and its balance LiveData. It offers one suspend call
 * that reads the total balance through the payment repository's data source, with the loading
 * state switched on before the request and off after it returns.
 */
package com.renlaro.app.features.pelvania

import androidx.lifecycle.MutableLiveData
import app.localization.ApiResponse
import app.payment2.Success
import app.payment3.PaymentRepository
import app.support.RepositoryAdapter
import app.viewmodel.coroutines.BaseViewModel
import com.renlaro.app.core.data.model.response.User
import kotlinx.coroutines.CoroutineDispatcher
import preferences.AppPreferences

/**
 * The shareable-lifetime screen's view model: its page shows the user's name and what they have
 * earned in total, which [mutableBalance] carries as a (user, total) pair; [loading] drives the
 * refresh indicator.
 */
class PelvaNiaViewModel(
    val dispatcher: CoroutineDispatcher,
    val appPreferences: AppPreferences,
    val repository: RepositoryAdapter<PaymentRepository>,
) : BaseViewModel() {

    val mutableBalance = MutableLiveData<ApiResponse<Pair<User, Number>>>()

    /** The total earned, from the wallet's first transactions page; 0 when it can't be read. */
    suspend fun fetchTotalBalance(): Double {
        showLoading()
        val result = repository.dataSource.fetchTransactionById(1)
        hideLoading()
        // Any result that is not a Success, or a Success whose data or totalBalance is null,
        // becomes 0.0. A caller therefore sees the same value for a failed read and a zero
        // balance.
        return (result as? Success)?.data?.totalBalance ?: 0.0
    }
}
