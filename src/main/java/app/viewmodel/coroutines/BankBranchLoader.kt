/*
 * Fetches the branches of one bank by its code and publishes them to the view model's
 * bankBranches. The view model's loading indicator stays shown for the whole call.
 */
package app.viewmodel.coroutines

import com.renlaro.app.core.data.model.response.BankBranchesResponse
import com.renlaro.app.viewmodel.TransactionViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber

class BankBranchLoader(private val viewModel: TransactionViewModel, private val bankCode: String) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.bankBranchUseCase.api.getBankBranches(bankCode)
        val bankBranches = viewModel.bankBranches
        // A result that is neither Success nor MobileMoneyOperatorException leaves bankBranches
        // unchanged.
        if (result is Success) {
            bankBranches.value = (result.data as BankBranchesResponse).data
        }
        if (result is MobileMoneyOperatorException) {
            Timber.e("Get bank branches error: ${result.message}")
            // Replacing the value with an empty list means observers never keep a list from an
            // earlier request.
            bankBranches.value = emptyList()
        }
        viewModel.hideLoading()
    }
}
