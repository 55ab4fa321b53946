/*
 * Submits a withdrawal of an amount to one payment method and account after a suspension check,
 * then shows any server error. It signals withdrawCompleted whenever the request was sent.
 */
package app.viewmodel.coroutines

import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.WithdrawRequest
import com.renlaro.app.viewmodel.TransactionViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber
import app.localization.CurrencyFormatter

class WithdrawalSubmitter(private val viewModel: TransactionViewModel, private val amount: Double, private val paymentMethod: String, private val accountId: String) {
    suspend fun run() {
        viewModel.showLoading()
        // A true result means the withdrawal must not go ahead
        if (TransactionViewModel.checkSuspended(viewModel)) {
            viewModel.hideLoading()
            return
        }
        val request = WithdrawRequest(CurrencyFormatter.toBaseAmount(amount), paymentMethod, accountId)
        val result = viewModel.profileRepository.api.requestWithdrawal(request)
        if (result is Success) {
            Timber.d("Withdraw successfully.")
        } else if (result is MobileMoneyOperatorException) {
            val message = result.message
            // The FAILED_TO_SEND_PAYOUT key is replaced by a localized string, and any other
            // message is shown as received.
            viewModel.showError(if (message == "api_messages.error.FAILED_TO_SEND_PAYOUT") viewModel.context.getString(R.string.withdraw_failed_to_send_payout_content) else message)
        }
        // This is set after success, after failure and after an unrecognised result, but not when
        // the suspension check returned early.
        viewModel.withdrawCompleted.value = Unit
        viewModel.hideLoading()
    }
}
