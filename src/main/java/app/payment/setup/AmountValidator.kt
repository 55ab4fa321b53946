/*
 * Checks an amount against the minimum for a currency pair, then either starts a withdrawal or
 * tells the user how much more is needed. The withdrawal runs in the view model's scope, so this
 * suspend function returns without waiting for it. The dialog path switches to the main dispatcher
 * and suspends until the dialog is shown.
 */
package app.payment.setup

import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.WithdrawalSubmitter
import com.renlaro.app.R
import app.dialog.DialogHelper
import app.localization.CurrencyFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rates.ExchangeRates

// Submits the amount when it reaches the required minimum, otherwise shows a dialog on the main dispatcher.
suspend fun WalletFragment.validateAmount(amount: Double, fromCurrency: String, toCurrency: String) {
    transactionViewModel
    val exchangedAmmount = ExchangeRates.minimumAmount(fromCurrency, toCurrency)
    // The comparison is inclusive: an amount equal to the converted minimum is submitted.
    if (amount >= CurrencyFormatter.exchangeAmount(exchangedAmmount)) {
        val model = transactionViewModel
        model.viewModelScope.launch { WithdrawalSubmitter(model, amount, fromCurrency, toCurrency).run() }
    } else {
        withContext(mainDispatcher) {
            DialogHelper.showDialog(
                requireContext(),
                getString(R.string.amount_is_not_enough),
                String.format(
                    getString(R.string.more_amount_is_needed),
                    CurrencyFormatter.formatWithSecondary(ExchangeRates.minimumAmount(fromCurrency, toCurrency), false, false),
                    CurrencyFormatter.formatWithSecondary(amount, true, false)
                ),
                positiveText = getString(R.string.get_more_money),
                cancelable = true
            )
        }
    }
}
