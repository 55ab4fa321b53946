/*
 * Feeds each load-state emission of the leaderboard adapter into StateViewObserver case 0.
 */
package app.leaderboard

import kotlinx.coroutines.CoroutineScope

class LeaderboardCollector(val viewModel: LeaderboardFragment) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope){
        viewModel.leaderboardAdapter.loadStateFlow.collect(StateViewObserver(viewModel, 0))
    }
}
