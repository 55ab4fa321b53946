package app.gig.ui

import androidx.paging.LoadState
import com.kennyc.view.MultiStateView
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the adapter's load states to StateViewObserver's mode 8, inline (that merged observer
 * stays out of the build): the spinner stops, and the list shows, or hides when empty.
 */
class GigAdapterObserver(private val fragment: GigFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.gigAdapter.loadStateFlow.collect { loadStates ->
            when (loadStates.refresh) {
                is LoadState.NotLoading -> {
                    fragment.binding.homeTaskSwipeRefreshLayout.isRefreshing = false
                    fragment.binding.homeTasksMsv.setViewState(
                        if (fragment.gigAdapter.itemCount > 0) MultiStateView.ViewState.CONTENT
                        else MultiStateView.ViewState.EMPTY
                    )
                }
                is LoadState.Error -> {
                    fragment.binding.homeTaskSwipeRefreshLayout.isRefreshing = false
                    if (fragment.gigAdapter.itemCount == 0) {
                        fragment.binding.homeTasksMsv.setViewState(MultiStateView.ViewState.EMPTY)
                    }
                }
                else -> {}
            }
        }
    }
}
