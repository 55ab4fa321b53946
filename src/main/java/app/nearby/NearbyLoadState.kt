package app.nearby

import androidx.paging.LoadState
import com.kennyc.view.MultiStateView
import com.renlaro.app.features.outlets.R
import android.view.View

/**
 * Shows the list page's load state in its state view (found in [view]) until the collecting scope
 * ends: the list once loaded with outlets, the empty state when there are none or the first load
 * failed. (StateViewObserver's kind 2, which stays out of the build.)
 */
suspend fun NearbyVerticalOutletAdapter.collectLoadState(view: View) {
    val stateView = checkNotNull(view.findViewById<MultiStateView>(R.id.directedOutletListMsv))
    loadStateFlow.collect { loadStates ->
        when (loadStates.refresh) {
            is LoadState.NotLoading -> stateView.setViewState(
                if (itemCount > 0) MultiStateView.ViewState.CONTENT else MultiStateView.ViewState.EMPTY
            )
            is LoadState.Error -> if (itemCount == 0) stateView.setViewState(MultiStateView.ViewState.EMPTY)
            else -> Unit
        }
    }
}
