package app.payment.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.leaderboard.StateViewObserver
import kotlinx.coroutines.launch

fun WalletFragment.launchStateCollection() {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the fragment's view is destroyed; a recreated view starts its own,
        // so load states never reach a destroyed view.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            transactionAdapter.loadStateFlow.collect(StateViewObserver(this@launchStateCollection, 7))
        }
    }
}
