/*
 * While the fragment is resumed, watches the adapter's refresh load state: the progress bar shows
 * only during loading, and errors go to showErrorMessage.
 */
package app.nearby

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState

suspend fun DirectedOutletMapFragment.OutletsMapLifecycleScopeCollector(){
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        outletAdapter.loadStateFlow.collect {
            it.refresh.run {
                showProgressBar(this is LoadState.Loading)
                if (this is LoadState.Error)
                    showErrorMessage(this.error)
            }
        }
    }
}
