/*
 * Runs GigAdapterObserver each time the fragment reaches RESUMED and cancels it when the fragment
 * drops below that state.
 */
package app.gig.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class GigLifecycleCollector(private val fragment: GigFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, GigAdapterObserver(fragment))
    }
}
