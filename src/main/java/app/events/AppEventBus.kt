package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The app-wide event bus: a notification or a payment flow publishes, open screens collect [events]. */
class AppEventBus {
    /**
     * No replay and no buffer: an event published while no screen collects is lost, and emit waits
     * for the collectors there are.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents

    suspend fun publish(event: Any) = mutableEvents.emit(event)
}
