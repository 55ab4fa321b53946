/*
 * Runs LeaderboardCollector only while the fragment is at least RESUMED. It restarts the collector
 * each time the fragment returns to that state and cancels it when the fragment drops below.
 */
package app.leaderboard

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LeaderboardLifecycleCollector(val viewModel: LeaderboardFragment) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope){
        viewModel.repeatOnLifecycle(state = Lifecycle.State.RESUMED, block = LeaderboardCollector(viewModel = viewModel))
    }
}
