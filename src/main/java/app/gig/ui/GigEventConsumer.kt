/*
 * Logs the class of every consumed gig event, but refreshes the fragment's gig adapter only for a
 * GigRefreshEvent.
 */
package app.gig.ui

import app.events.GigEvent
import app.events.GigRefreshEvent
import timber.log.Timber

class GigEventConsumer(private val fragment: GigFragment) : suspend (GigEvent) -> Unit {
    override suspend fun invoke(input: GigEvent) {
        Timber.d("Consume an event: ${input::class.java.name}")
        if (input is GigRefreshEvent) {
            fragment.gigAdapter.refresh()
        }
    }
}
