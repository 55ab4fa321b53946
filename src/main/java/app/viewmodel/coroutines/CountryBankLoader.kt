/*
 * Fetches the banks of one country by its code and publishes them to the view model's
 * countryBanks. The loading indicator is shown before the call and hidden after it.
 */
package app.viewmodel.coroutines

import com.renlaro.app.core.data.model.response.CountryBanksResponse
import com.renlaro.app.viewmodel.TransactionViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber

class CountryBankLoader(private val viewModel: TransactionViewModel, private val countryCode: String) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.countryBankUseCase.dataSource.getCountryBanks(countryCode)
        val countryBanks = viewModel.countryBanks
        // A result of any other type leaves countryBanks unchanged.
        if (result is Success) {
            countryBanks.value = (result.data as CountryBanksResponse).data
        }
        if (result is MobileMoneyOperatorException) {
            Timber.e("Get country banks error: ${result.message}")
            // On failure observers receive an empty list rather than an earlier country's banks.
            countryBanks.value = emptyList()
        }
        viewModel.hideLoading()
    }
}
