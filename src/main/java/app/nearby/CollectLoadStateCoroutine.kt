/*
 * Suspends while collecting the fragment adapter's load states into a StateViewObserver made for
 * the fragment with index 2.
 */
package app.nearby

import app.leaderboard.StateViewObserver
import kotlinx.coroutines.CoroutineScope

class CollectLoadStateCoroutine(
    private val directedOutletsFragment: DirectedOutletsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        directedOutletsFragment.adapter.loadStateFlow.collect(StateViewObserver(directedOutletsFragment, 2))
    }
}
