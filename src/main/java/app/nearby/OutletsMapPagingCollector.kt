/*
 * Feeds each new paging snapshot into the map adapter, cancelling the previous submission.
 */
package app.nearby

import kotlinx.coroutines.flow.collectLatest

suspend fun DirectedOutletMapFragment.OutletsMapLifecycleCollector() {
    directedOutletPagingViewModel.pagingFlow.collectLatest {
        outletAdapter.submitData(it)
    }
}
