package app.leaderboard

import androidx.paging.LoadState
import com.kennyc.view.MultiStateView
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the leaderboard adapter load states into case 0 of StateViewObserver until the scope is
 * cancelled.
 */
class LeaderboardCollector(val viewModel: LeaderboardFragment) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope){
        viewModel.adapter.loadStateFlow.collect { loadStates ->
            // StateViewObserver's kind 0, which stays out of the build (it serves 15 screens).
            when (loadStates.refresh) {
                is LoadState.NotLoading -> viewModel.binding.msv.setViewState(
                    if (viewModel.adapter.itemCount > 1) MultiStateView.ViewState.CONTENT
                    else MultiStateView.ViewState.EMPTY
                )
                // On a refresh error with only the header the empty view is forced.
                is LoadState.Error -> if (viewModel.adapter.itemCount == 1) {
                    viewModel.binding.msv.setViewState(MultiStateView.ViewState.EMPTY)
                }
                else -> {}
            }
        }
    }
}
