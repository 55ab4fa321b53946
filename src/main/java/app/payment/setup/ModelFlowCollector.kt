/*
 * Streams paging snapshots from the view model into the adapter; collectLatest drops an unfinished
 * submission when a newer snapshot arrives.
 */
package app.payment.setup

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun WalletFragment.collectTransactionPages() {
    viewLifecycleOwner.lifecycleScope.launch {
        val model = transactionViewModel
        model.transactions.collectLatest { data -> transactionAdapter.submitData(data) }
    }
}
