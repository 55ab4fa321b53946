/*
 * Sends every load state of the fragment's gig adapter to a StateViewObserver built with the
 * fragment and 8.
 */
package app.gig.ui

import app.leaderboard.StateViewObserver
import kotlinx.coroutines.CoroutineScope

class GigAdapterObserver(private val fragment: GigFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.gigAdapter.loadStateFlow.collect(StateViewObserver(fragment, 8))
    }
}
