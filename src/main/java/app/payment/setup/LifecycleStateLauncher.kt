package app.payment.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.leaderboard.StateViewObserver
import kotlinx.coroutines.launch

fun WalletFragment.launchStateCollection() {
    lifecycleScope.launch {
        // Collection stops when the fragment drops below CREATED and restarts on return, so load
        // states are not collected while the fragment is destroyed.
        this@launchStateCollection.repeatOnLifecycle(Lifecycle.State.CREATED) {
            transactionAdapter.loadStateFlow.collect(StateViewObserver(this@launchStateCollection, 7))
        }
    }
}
