/*
 * Collects the upstream flow into the shared flow as a coroutine body taking a scope. In eager
 * mode it collects at once. Otherwise it lazily creates a subscription counter under a lock on
 * shared, seeds it with the current collector count, and waits for the first value matching
 * SubscriptionPredicate before collecting.
 */
package app.flow3

import app.channels.OverflowPolicy
import app.coroutines.core.CoroutineScope
import app.flowstate.CountStateFlow

class SharedFlowCollector(
    private val upstream: Flow<Any?>,
    private val shared: SharingFlow
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (SharingModes.configured === SharingModes.eager) {
            upstream.collect(shared)
            return
        }
        // Waits until the shared flow has a subscriber before collecting upstream
        val counter = synchronized(shared) {
            var existing = shared.subscriptionCounter
            if (existing == null) {
                existing = CountStateFlow(1, Int.MAX_VALUE, OverflowPolicy.DROP_OLDEST)
                existing.increment(shared.collectorCount)
                shared.subscriptionCounter = existing
            }
            existing
        }
        FlowOperators.first(counter, SubscriptionPredicate(2, null))
        upstream.collect(shared)
    }
}
