package app.payment.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.leaderboard.StateViewObserver
import kotlinx.coroutines.launch

fun WalletFragment.launchStateCollection() {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the fragment's view drops below CREATED and restarts on return, so load
        // states are not collected while the fragment's view is destroyed.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            transactionAdapter.loadStateFlow.collect(StateViewObserver(this@launchStateCollection, 7))
        }
    }
}
