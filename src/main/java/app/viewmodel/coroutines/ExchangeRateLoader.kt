/*
 * Fetches the exchange rate for one currency and stores it as JSON in app preferences. It then
 * posts a change event on the default EventBus and reports the outcome through
 * exchangeRateUpdated, with the loading indicator shown throughout.
 */
package app.viewmodel.coroutines

import com.google.gson.Gson
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.ExchangeCurrency
import com.renlaro.app.viewmodel.TransactionViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import preferences.AppPreferences
import timber.log.Timber
import org.greenrobot.eventbus.EventBus

class ExchangeRateLoader(
    private val viewModel: TransactionViewModel,
    private val currency: ExchangeCurrency
) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.exchangeUseCase.api.fetchExchangeRate(currency)

        if (result is Success) {
            // If the payload or its inner data is null, nothing is stored or posted and
            // exchangeRateUpdated keeps its earlier value.
            result.data?.data?.let { exchangeRate ->
                with(AppPreferences.preferences.edit()) {
                    putString("EXCHANGE_CURRENCY", Gson().toJson(exchangeRate))
                    // apply updates the in-memory preferences at once, so subscribers that read
                    // EXCHANGE_CURRENCY after the post below see the new rate.
                    apply()
                }
                EventBus.getDefault().post("eventDisplayCurrencyChanged")
                viewModel.exchangeRateUpdated.value = true
            }
        } else if (result is MobileMoneyOperatorException) {
            viewModel.showError(viewModel.context.getString(R.string.content_exchange_error))
            Timber.e("Get payment exchange error: ${result.message}")
            viewModel.exchangeRateUpdated.value = false
        }
        viewModel.hideLoading()
    }
}
