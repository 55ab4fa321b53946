/*
 * Collects the view model's pager, runs each gig through GigCompletionHandler and submits the
 * result with GigAdapterUpdater. collectLatest cancels an unfinished submit when a newer
 * PagingData arrives.
 */
package app.gig.ui

import androidx.paging.map
import com.renlaro.app.core.data.model.response.Gig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class GigDataLoader(private val fragment: GigFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.gigViewModel.pager
            .map { pagingData -> pagingData.map { GigCompletionHandler(fragment)(it as Gig) } }
            .collectLatest(GigAdapterUpdater(fragment))
    }
}
